/*
 * Moves an int between an instance and the data through primitive functional interfaces, so the
 * value stays unboxed from getter to builder and from helper to setter, and no null can reach the
 * setter.
 */
package tasty.deser;

import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

/**
 * Enables typesafe access to primitives so that you don't need to pass in potentially null Integer objects.
 */
public class IntegerField<T, B extends DataBuilder<B>, H extends DataHelper<H>> extends BaseNativeField<T, B, H> {

	private final ToIntFunction<T> getter;
	private final ObjIntConsumer<T> setter;

	/**
	 * Makes a field out of a key and accessors
	 * @param key the key in the serialized data
	 * @param getter a simple primitive getter
	 * @param setter the typesafe setter
	 */
	public IntegerField(String key, ToIntFunction<T> getter, ObjIntConsumer<T> setter) {
		super(key);
		this.getter = getter;
		this.setter = setter;
	}

	@Override
	public void serialize(T source, B destination) {
		destination.add(key, getter.applyAsInt(source));
	}

	@Override
	protected void nullSafeParse(H source, T destination) {
		// A present value of the wrong type fails inside the helper, e.g. MapDataHelper throws
		// ClassCastException for the string "three".
		setter.accept(destination, source.getInt(key));
	}

	@Override
	public void copy(T source, T destination) {
		// Copy skips the data entirely, so any filtering a schema applies on serialize does not
		// apply here.
		setter.accept(destination, getter.applyAsInt(source));
	}
}
