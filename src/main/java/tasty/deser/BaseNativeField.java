/*
 * Keeps the single key a field reads and writes, and gates parsing on it. parse asks the data
 * whether a value stands under the key and only then calls the subclass's nullSafeParse. Serialize
 * and copy are left entirely to subclasses.
 */
package tasty.deser;

/**
 * A field stored under one key, whose value is only parsed when the data holds it.
 * @param <T> the entity type
 * @param <B> the builder type for serialization
 * @param <H> the data helper getting passed in to parse
 */
public abstract class BaseNativeField<T, B extends DataBuilder<B>, H extends DataHelper<H>> implements Field<T, B, H> {

	/**
	 * The key in the serialized data.
	 */
	protected final String key;

	/**
	 * Makes a field out of a key
	 * @param key the key in the serialized data
	 */
	protected BaseNativeField(String key) {
		this.key = key;
	}

	@Override
	public void parse(H source, T destination) {
		// A missing or null value leaves the destination as it was.
		if (source.hasField(key)) {
			// Subclasses can read without a null check, because a primitive getter such as getInt
			// is reached only once hasField has answered true.
			nullSafeParse(source, destination);
		}
	}

	/**
	 * Sets the value on the destination once the data is known to hold it.
	 * @param source the data to read
	 * @param destination the instance to set
	 */
	protected abstract void nullSafeParse(H source, T destination);

	@Override
	public String toString() {
		return key;
	}
}
