package tasty.deser;

import java.util.function.ObjDoubleConsumer;
import java.util.function.ToDoubleFunction;

/**
 * Enables typesafe access to primitives so that you don't need to pass in potentially null Double objects.
 */
public class DoubleField<T, B extends DataBuilder<B>, H extends DataHelper<H>> extends BaseNativeField<T, B, H> {

	private final ToDoubleFunction<T> getter;
	private final ObjDoubleConsumer<T> setter;

	/**
	 * Makes a field out of a key and accessors
	 * @param key the key in the serialized data
	 * @param getter a simple primitive getter
	 * @param setter the typesafe setter
	 */
	public DoubleField(String key, ToDoubleFunction<T> getter, ObjDoubleConsumer<T> setter) {
		super(key);
		this.getter = getter;
		this.setter = setter;
	}

	@Override
	public void serialize(T source, B destination) {
		double value = getter.applyAsDouble(source);
		// NaN and both infinities are left out of the output. On parse the missing key becomes
		// NaN, so an infinity comes back as NaN.
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return;
		}
		destination.add(key, value);
	}

	@Override
	public void parse(H source, T destination) {
		if (!source.hasField(key)) { // we can't round trip nulls for numbers, so represent a missing value as NaN
			setter.accept(destination, Double.NaN);
			return;
		}
		nullSafeParse(source, destination);
	}

	@Override
	protected void nullSafeParse(H source, T destination) {
		double value = source.getDouble(key);
		setter.accept(destination, value);
	}

	@Override
	public void copy(T source, T destination) {
		// Unlike a serialize then parse round trip, copy keeps infinities as they are.
		double value = getter.applyAsDouble(source);
		setter.accept(destination, value);
	}
}
