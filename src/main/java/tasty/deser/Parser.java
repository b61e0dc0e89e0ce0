package tasty.deser;

/**
 * Fills an instance from serialized data.
 * @param <T> the entity type
 * @param <H> the data helper getting passed in to parse
 */
public interface Parser<T, H> {

	/**
	 * Sets the destination's values from the source.
	 * @param destination the instance to fill
	 * @param source the data to read
	 */
	void parse(T destination, H source);
}
