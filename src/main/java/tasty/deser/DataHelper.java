package tasty.deser;

import java.math.BigDecimal;

/**
 * The caller's reader of one serialized object; the data format belongs to the caller.
 * @param <H> the caller's helper type, handed back for nested objects
 */
public interface DataHelper<H extends DataHelper<H>> {

	/**
	 * Tells whether a value stands under the key.
	 * @param key the key in the serialized data
	 * @return true when a non-null value stands under the key
	 */
	boolean hasField(String key);

	/**
	 * Reads a boolean value.
	 * @param key the key in the serialized data
	 * @return the value under the key
	 */
	boolean getBoolean(String key);

	/**
	 * Reads an int value.
	 * @param key the key in the serialized data
	 * @return the value under the key
	 */
	int getInt(String key);

	/**
	 * Reads a long value.
	 * @param key the key in the serialized data
	 * @return the value under the key
	 */
	long getLong(String key);

	/**
	 * Reads a double value.
	 * @param key the key in the serialized data
	 * @return the value under the key
	 */
	double getDouble(String key);

	/**
	 * Reads a String value.
	 * @param key the key in the serialized data
	 * @return the value under the key
	 */
	String getString(String key);

	/**
	 * Reads a BigDecimal value.
	 * @param key the key in the serialized data
	 * @return the value under the key
	 */
	BigDecimal getBigDecimal(String key);

	/**
	 * Reads the nested object under the key.
	 * @param key the key in the serialized data
	 * @return the helper of the nested object
	 */
	H getNested(String key);
}
