package tasty.deser;

import java.math.BigDecimal;

/**
 * The caller's writer of one serialized object; the data format belongs to the caller.
 * @param <B> the caller's builder type, handed back for nested objects
 */
public interface DataBuilder<B extends DataBuilder<B>> {

	/**
	 * Adds a boolean value under the key.
	 * @param key the key in the serialized data
	 * @param value the value to write
	 */
	void add(String key, boolean value);

	/**
	 * Adds an int value under the key.
	 * @param key the key in the serialized data
	 * @param value the value to write
	 */
	void add(String key, int value);

	/**
	 * Adds a long value under the key.
	 * @param key the key in the serialized data
	 * @param value the value to write
	 */
	void add(String key, long value);

	/**
	 * Adds a double value under the key.
	 * @param key the key in the serialized data
	 * @param value the value to write
	 */
	void add(String key, double value);

	/**
	 * Adds a String value under the key.
	 * @param key the key in the serialized data
	 * @param value the value to write
	 */
	void add(String key, String value);

	/**
	 * Adds a BigDecimal value under the key.
	 * @param key the key in the serialized data
	 * @param value the value to write
	 */
	void add(String key, BigDecimal value);

	/**
	 * Starts an empty nested object under the key.
	 * @param key the key in the serialized data
	 * @return the builder of the nested object
	 */
	B addNested(String key);
}
