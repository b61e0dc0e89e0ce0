package tasty.deser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ObjDoubleConsumer;
import java.util.function.ObjIntConsumer;
import java.util.function.ObjLongConsumer;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

/**
 * A functional interface safe way to create a DeSer schema that saves some boilerplate.
 * The set of fields is a public get so the caller can do special processing or get a count.
 */
public abstract class FieldSchema<T, B extends DataBuilder<B>, H extends DataHelper<H>,
		F extends FieldSchema<T, B, H, F>> {

	private final Class<T> targetClass;
	/**
	 * Fields run in the order they were added, for both serialize and parse.
	 */
	private final List<Field<? super T, B, H>> fields;

	/**
	 * Creates a field schema with room for 20 fields; the schema grows if more are added.
	 * @param targetClass the targetClass this schema is for
	 */
	protected FieldSchema(Class<T> targetClass) {
		// 20 is only the starting capacity of the list, not a limit.
		this(targetClass, 20);
	}

	/**
	 * Creates a field schema with room for {@code maxFields} fields.
	 * This should just be roughly accurate; the schema grows if more fields are added.
	 * @param targetClass the targetClass this schema is for
	 * @param maxFields the initial capacity of the field list
	 */
	protected FieldSchema(Class<T> targetClass, int maxFields) {
		this(targetClass, new ArrayList<>(maxFields));
	}

	/**
	 * Creates a field schema backed by the given list of fields.
	 * @param targetClass the targetClass this schema is for
	 * @param fields the special fields
	 */
	protected FieldSchema(Class<T> targetClass, List<Field<? super T, B, H>> fields) {
		this.targetClass = targetClass;
		// The list is kept as given, not copied, so later changes by the caller show through here.
		this.fields = fields;
	}

	/**
	 * Returns the target class this schema maps to
	 * @return the target class
	 */
	public Class<T> getTargetClass() {
		return targetClass;
	}

	/**
	 * Gets the list of fields in this schema.
	 * The returned list is the actual internal list, not a snapshot.
	 * @return the List of Fields
	 */
	public List<Field<? super T, B, H>> getFields() {
		// A SchemaDeSer built from this schema holds this same list, so fields added afterwards
		// also take part in that DeSer.
		return fields;
	}

	/**
	 * Adds a custom field to the schema.
	 * @param field the field to add
	 * @return this descendant of FieldSchema to enable chaining fields
	 */
	public F add(Field<T, B, H> field) {
		fields.add(field);
		// Unchecked cast: each subclass must declare itself as F, or chaining gives the wrong type
		// to the caller.
		return (F) this;
	}

	/**
	 * Adds a boolean field via functional interfaces to the schema.
	 * @param key the key in the serialized data
	 * @param getter the simplest primitive getter (returns boolean, takes no arguments, functional interface)
	 * @param setter the typesafe setter (takes boolean)
	 * @return returns this schema instance
	 */
	public F booleanB(String key, BooleanField.ToBoolean<T> getter,
			BooleanField.ObjBooleanConsumer<T> setter) {
		// Each helper appends one more field; nothing here rejects a key that is already in the
		// schema.
		return add(new BooleanField<>(key, getter, setter));
	}

	/**
	 * Adds a Double field via functional interfaces to the schema.
	 * @param key the key in the serialized data
	 * @param getter the simplest primitive getter (returns double, takes no arguments, functional interface)
	 * @param setter the typesafe setter (takes double)
	 * @return returns this schema instance
	 */
	public F doubleD(String key, ToDoubleFunction<T> getter, ObjDoubleConsumer<T> setter) {
		return add(new DoubleField<>(key, getter, setter));
	}

	/**
	 * Adds a Long field via functional interfaces to the schema.
	 * @param key the key in the serialized data
	 * @param getter the simplest primitive getter (returns long, takes no arguments, functional interface)
	 * @param setter the typesafe setter (takes long)
	 * @return returns this schema instance
	 */
	public F longL(String key, ToLongFunction<T> getter, ObjLongConsumer<T> setter) {
		return add(new LongField<>(key, getter, setter));
	}

	/**
	 * Adds a integer based field via functional interfaces to the schema.
	 * @param key the key in the serialized data
	 * @param getter the simplest primitive getter (returns integer, takes no arguments, functional interface)
	 * @param setter the typesafe setter (takes integer)
	 * @return returns this schema instance
	 */
	public F integer(String key, ToIntFunction<T> getter, ObjIntConsumer<T> setter) {
		return add(new IntegerField<>(key, getter, setter));
	}

	/**
	 * Adds a field that represents an integer but will only be serialized if it is >= 0.
	 * @param key the key in the serialized data
	 * @param getter the simplest primitive getter (returns integer, takes no arguments, functional interface)
	 * @param setter the typesafe setter (takes integer)
	 * @return returns this schema instance
	 */
	public F integerPositive(String key, ToIntFunction<T> getter, ObjIntConsumer<T> setter) {
		// Only serialize is overridden; parse and copy are inherited, and copy still passes
		// negative values through.
		return add(new IntegerField<T, B, H>(key, getter, setter) {
			@Override
			public void serialize(T source, B destination) {
				int value = getter.applyAsInt(source);
				// Zero is still written; only values below zero are left out, for example -1
				// produces no key.
				if (value < 0) {
					return;
				}
				destination.add(key, value);
			}
		});
	}

	/**
	 * Adds a string field via functional interfaces to the schema.
	 * @param key the key in the serialized data
	 * @param getter the string getter
	 * @param setter the string setter
	 * @return returns this schema instance
	 */
	public F string(String key, Function<T, String> getter, BiConsumer<T, String> setter) {
		return add(new StringField<>(key, getter, setter));
	}

	/**
	 * Adds a nested deser field via functional interfaces to the schema.
	 * @param key the key in the serialized data
	 * @param getter the instance getter configured to return the composite object
	 * @param setter the instance setter configured to set the composite
	 * @param supplier the composite object supplier
	 * @param itemDeSer the nested DeSer to call the parse method on
	 * @param <U> the type of the nested object
	 * @return returns this schema instance
	 */
	public <U> F nested(String key, Function<T, U> getter, BiConsumer<T, U> setter,
			Function<H, U> supplier, DeSer<U, B, H> itemDeSer) {
		// The same DeSer acts as both serializer and parser for the nested value.
		return nested(key, getter, setter, supplier, itemDeSer, itemDeSer);
	}

	/**
	 * Adds a nested deser field via functional interfaces to the schema.
	 * @param key the key in the serialized data
	 * @param getter the instance getter configured to return the composite object
	 * @param setter the instance setter configured to set the composite object
	 * @param supplier the composite object supplier
	 * @param serializer the nested Serializer to call the serialize method on
	 * @param parser the nested Parser to call the parse method on
	 * @param <U> the type of the nested object
	 * @return returns this schema instance
	 */
	public <U> F nested(String key, Function<T, U> getter, BiConsumer<T, U> setter,
			Function<H, U> supplier, Serializer<U, B> serializer, Parser<U, H> parser) {
		return add(new NestedField<>(key, getter, setter, supplier, serializer, parser));
	}

	/**
	 * Adds a String built from a non String field. The key here should match the member key of the target class.
	 * @param key the key of the serialized data
	 * @param getter the string getter
	 * @return returns this schema instance
	 */
	public F stringSerializeOnly(String key, Function<T, String> getter) {
		// Serialize only, so the value is written but never read back into the target.
		return add(new SerializeOnlyField<T, B, H>((source, destination) -> {
			destination.add(key, getter.apply(source));
		}));
	}

	/**
	 * Adds a BigDecimal field via functional interfaces to the schema.
	 * @param key the key in serialized data
	 * @param getter the big decimal getter
	 * @param setter the big decimal setter
	 * @return returns this schema instance
	 */
	public F bigDecimal(String key, Function<T, BigDecimal> getter, BiConsumer<T, BigDecimal> setter){
		return add(new BigDecimalField<>(key, getter, setter));
	}

}
