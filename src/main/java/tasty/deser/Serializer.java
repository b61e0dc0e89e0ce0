package tasty.deser;

/**
 * Writes an instance into serialized data.
 * @param <T> the entity type
 * @param <B> the builder type for serialization
 */
public interface Serializer<T, B> {

	/**
	 * Writes the source into the builder.
	 * @param source the instance to write
	 * @param builder the builder to write into
	 */
	void serialize(T source, B builder);
}
