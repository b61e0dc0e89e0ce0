/*
 * Writes and reads a child object under one key by delegating to the child's own Serializer and
 * Parser. On serialize it opens a nested builder under the key and lets the child serializer fill
 * it. On parse it fetches the nested helper, asks the supplier for an instance, fills it, and only
 * then sets it on the parent. Copy moves the child reference without descending into it.
 */
package tasty.deser;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A field holding a nested object, which its own serializer and parser write and read.
 * @param <T> the entity type
 * @param <U> the type of the nested object
 * @param <B> the builder type for serialization
 * @param <H> the data helper getting passed in to parse
 */
public class NestedField<T, U, B extends DataBuilder<B>, H extends DataHelper<H>> extends BaseNativeField<T, B, H> {

	private final Function<T, U> getter;
	private final BiConsumer<T, U> setter;
	private final Function<H, U> supplier;
	private final Serializer<U, B> serializer;
	private final Parser<U, H> parser;

	/**
	 * Makes a field out of a key, accessors and the nested object's serializer and parser
	 * @param key the key in the serialized data
	 * @param getter the instance getter configured to return the composite object
	 * @param setter the instance setter configured to set the composite object
	 * @param supplier makes the composite object from its nested data
	 * @param serializer the nested Serializer to call the serialize method on
	 * @param parser the nested Parser to call the parse method on
	 */
	public NestedField(String key, Function<T, U> getter, BiConsumer<T, U> setter, Function<H, U> supplier,
			Serializer<U, B> serializer, Parser<U, H> parser) {
		super(key);
		this.getter = getter;
		this.setter = setter;
		this.supplier = supplier;
		this.serializer = serializer;
		this.parser = parser;
	}

	@Override
	public void serialize(T source, B destination) {
		U value = getter.apply(source);
		// A null nested object writes no key.
		if (value != null) {
			serializer.serialize(value, destination.addNested(key));
		}
	}

	@Override
	protected void nullSafeParse(H source, T destination) {
		H nested = source.getNested(key);
		U value = supplier.apply(nested);
		// Parser takes the instance first and the data second, the reverse of Field.parse. The
		// child is filled before the setter runs, so if the parser throws, the parent keeps its
		// previous child.
		parser.parse(value, nested);
		setter.accept(destination, value);
	}

	@Override
	public void copy(T source, T destination) {
		// Both parents end up sharing one child object; nothing is duplicated.
		setter.accept(destination, getter.apply(source));
	}
}
