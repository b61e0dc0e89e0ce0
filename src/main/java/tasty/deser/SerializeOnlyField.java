/*
 * Wraps a Serializer as a field that only takes part in writing, so a computed value such as the
 * example's total is written but never read back.
 */
package tasty.deser;

/**
 * A field that is written but never read back: parse and copy do nothing.
 * @param <T> the entity type
 * @param <B> the builder type for serialization
 * @param <H> the data helper getting passed in to parse
 */
public class SerializeOnlyField<T, B extends DataBuilder<B>, H extends DataHelper<H>> implements Field<T, B, H> {

	private final Serializer<T, B> serializer;

	/**
	 * Makes a field out of the serializer that writes it
	 * @param serializer writes the value into the builder
	 */
	public SerializeOnlyField(Serializer<T, B> serializer) {
		this.serializer = serializer;
	}

	@Override
	public void serialize(T source, B destination) {
		// The serializer receives the whole builder rather than a key, so it chooses which keys it
		// writes.
		serializer.serialize(source, destination);
	}

	@Override
	public void parse(H source, T destination) {
	}

	@Override
	public void copy(T source, T destination) {
	}
}
