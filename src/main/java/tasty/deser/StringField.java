/*
 * Moves a String between an instance and the data through a getter and setter. Unlike NestedField,
 * serialize passes a null value straight to the builder instead of skipping the key.
 */
package tasty.deser;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A String field; a null value is written as it is, and a missing one is not parsed.
 */
public class StringField<T, B extends DataBuilder<B>, H extends DataHelper<H>> extends BaseNativeField<T, B, H> {

	private final Function<T, String> getter;
	private final BiConsumer<T, String> setter;

	/**
	 * Makes a field out of a key and accessors
	 * @param key the key in the serialized data
	 * @param getter the string getter
	 * @param setter the string setter
	 */
	public StringField(String key, Function<T, String> getter, BiConsumer<T, String> setter) {
		super(key);
		this.getter = getter;
		this.setter = setter;
	}

	@Override
	public void serialize(T source, B destination) {
		destination.add(key, getter.apply(source));
	}

	@Override
	protected void nullSafeParse(H source, T destination) {
		// With MapDataHelper an empty string counts as present and is set as is; only a missing or
		// null entry skips this.
		setter.accept(destination, source.getString(key));
	}

	@Override
	public void copy(T source, T destination) {
		setter.accept(destination, getter.apply(source));
	}
}
