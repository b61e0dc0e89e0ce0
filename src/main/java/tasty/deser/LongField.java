/*
 * Moves a long between an instance and the data through primitive getter and setter interfaces,
 * keeping the value unboxed at the field's boundaries so no null Long can reach the setter.
 */
package tasty.deser;

import java.util.function.ObjLongConsumer;
import java.util.function.ToLongFunction;

/**
 * Enables typesafe access to primitives so that you don't need to pass in potentially null Long objects.
 */
public class LongField<T, B extends DataBuilder<B>, H extends DataHelper<H>> extends BaseNativeField<T, B, H> {

	private final ToLongFunction<T> getter;
	private final ObjLongConsumer<T> setter;

	/**
	 * Makes a field out of a key and accessors
	 * @param key the key in the serialized data
	 * @param getter a simple primitive getter
	 * @param setter the typesafe setter
	 */
	public LongField(String key, ToLongFunction<T> getter, ObjLongConsumer<T> setter) {
		super(key);
		this.getter = getter;
		this.setter = setter;
	}

	@Override
	public void serialize(T source, B destination) {
		// The full 64-bit value is written; e.g. an id of 9000000000, beyond the int range, goes
		// through the long overload of add.
		destination.add(key, getter.applyAsLong(source));
	}

	@Override
	protected void nullSafeParse(H source, T destination) {
		setter.accept(destination, source.getLong(key));
	}

	@Override
	public void copy(T source, T destination) {
		setter.accept(destination, getter.applyAsLong(source));
	}
}
