package tasty.deser;

/**
 * Enables typesafe access to primitives so that you don't need to pass in potentially null Boolean objects.
 */
public class BooleanField<T, B extends DataBuilder<B>, H extends DataHelper<H>> extends BaseNativeField<T, B, H> {

	/**
	 * Primitive accessor types, so values never pass through a Boolean box on any path.
	 */
	private final ToBoolean<T> getter;
	private final ObjBooleanConsumer<T> setter;

	/**
	 * Makes a field out of a key and accessors
	 * @param key the key in the serialized data
	 * @param getter a simple primitive getter
	 * @param setter the typesafe setter
	 */
	public BooleanField(String key, ToBoolean<T> getter, ObjBooleanConsumer<T> setter) {
		super(key);
		this.getter = getter;
		this.setter = setter;
	}

	@Override
	public void serialize(T source, B destination) {
		boolean value = getter.applyAsBoolean(source);
		destination.add(key, value);
	}

	@Override
	protected void nullSafeParse(H source, T destination) {
		// Reads straight into a primitive, so there is no null check here and no null can reach
		// the setter.
		boolean value = source.getBoolean(key);
		setter.accept(destination, value);
	}

	@Override
	public void copy(T source, T destination) {
		// Copies getter to setter directly without going through a builder, so no serialized form
		// is involved.
		boolean value = getter.applyAsBoolean(source);
		setter.accept(destination, value);
	}

	/**
	 * Functional interface for simple primitive getters.
	 * In all cases the boolean version of this interface should be used if possible to avoid autoboxing.
	 * <p>
	 * This is effectively a BooleanSupplier that takes a {@code T} parameter to get the
	 * present instance to run instance methods on.  Primitive generic Java 8 lambdas don't exist
	 * so this is named to match the standard {@link java.util.function.Function} interface.
	 * @param <T> the present entity type
	 */
	public interface ToBoolean<T> {
		boolean applyAsBoolean(T t);
	}

	/**
	 * Setter interface for the typesafe setter in {@link BooleanField}
	 * @param <T> type being set
	 * @see BooleanField
	 */
	public interface ObjBooleanConsumer<T> {
		void accept(T t, boolean b);
	}

}
