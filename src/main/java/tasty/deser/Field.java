package tasty.deser;

/**
 * One field of a schema, moving one value between an instance and the serialized data.
 * @param <T> the entity type
 * @param <B> the builder type for serialization
 * @param <H> the data helper getting passed in to parse
 */
public interface Field<T, B extends DataBuilder<B>, H extends DataHelper<H>> {

	/**
	 * Writes this field's value from the source into the builder.
	 * @param source the instance to read
	 * @param destination the builder to write into
	 */
	void serialize(T source, B destination);

	/**
	 * Sets this field's value on the destination from the data.
	 * @param source the data to read
	 * @param destination the instance to set
	 */
	void parse(H source, T destination);

	/**
	 * Copies this field's value from one instance to another.
	 * @param source the instance to read
	 * @param destination the instance to set
	 */
	void copy(T source, T destination);
}
