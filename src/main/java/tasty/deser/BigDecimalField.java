/*
 * Moves a BigDecimal between an instance and the data through a getter and setter pair, parsing
 * whatever the data holds once the base class has found it.
 */
package tasty.deser;

import java.math.BigDecimal;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A BigDecimal field; a null value is written as it is, and a missing one is not parsed.
 */
public class BigDecimalField<T, B extends DataBuilder<B>, H extends DataHelper<H>> extends BaseNativeField<T, B, H> {

	private final Function<T, BigDecimal> getter;
	private final BiConsumer<T, BigDecimal> setter;

	/**
	 * Makes a field out of a key and accessors
	 * @param key the key in the serialized data
	 * @param getter the big decimal getter
	 * @param setter the big decimal setter
	 */
	public BigDecimalField(String key, Function<T, BigDecimal> getter, BiConsumer<T, BigDecimal> setter) {
		super(key);
		this.getter = getter;
		this.setter = setter;
	}

	@Override
	public void serialize(T source, B destination) {
		// A null value still reaches the builder: MapDataBuilder stores it, and MapDataHelper's
		// hasField then reports it as absent, so parsing later leaves the destination unchanged.
		destination.add(key, getter.apply(source));
	}

	@Override
	protected void nullSafeParse(H source, T destination) {
		setter.accept(destination, source.getBigDecimal(key));
	}

	@Override
	public void copy(T source, T destination) {
		// The reference is handed over with no check, so a null on the source becomes null on the
		// destination.
		setter.accept(destination, getter.apply(source));
	}
}
