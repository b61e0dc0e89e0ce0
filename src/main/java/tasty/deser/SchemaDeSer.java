package tasty.deser;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A functional interface safe way to create a DeSer that saves some boilerplate.
 * @param <T> the entity type
 * @param <B> the builder type for serialization
 * @param <H> the data helper getting passed in to parse
 */
public class SchemaDeSer<T, B extends DataBuilder<B>, H extends DataHelper<H>,
		F extends FieldSchema<T, B, H, F>> implements DeSer<T, B, H> {

	private final Class<T> targetClass;
	private final Function<H, T> instanceSupplier;
	private final List<Field<? super T, B, H>> fields;

	/**
	 * Creates the DeSer with all the required parameters except a method variant.
	 * @param instanceSupplier a non param implementation of the instance supplier, typically just T::new
	 * @param schema the schema holding the target class and fields for this DeSer
	 */
	public SchemaDeSer(Supplier<T> instanceSupplier, F schema) {
		// Adapts a no-argument supplier by ignoring the data helper.
		this(helper -> instanceSupplier.get(), schema);
	}

	/**
	 * Creates the DeSer with all the required parameters.
	 * @param instanceSupplier the instance supplier
	 * @param schema the schema holding the target class and fields for this DeSer
	 */
	public SchemaDeSer(Function<H, T> instanceSupplier, F schema) {
		// Uses the schema's own field list rather than a copy, so fields added to the schema later
		// are included.
		this(schema.getTargetClass(), instanceSupplier, schema.getFields());
	}

	/**
	 * Creates the DeSer with all the required parameters.
	 * @param instanceSupplier the instance supplier
	 * @param fields the special fields for this DeSer
	 */
	public SchemaDeSer(Class<T> targetClass, Function<H, T> instanceSupplier,
			List<Field<? super T, B, H>> fields) {
		this.targetClass = targetClass;
		this.instanceSupplier = instanceSupplier;
		this.fields = fields;
	}

	public T parse(H source) {
		// The instance is created from the source before any field is parsed, so the supplier can
		// choose the instance based on the data.
		T destination = createTarget(source);
		parse(destination, source);
		return destination;
	}

	@Override
	public void parse(T destination, H source) {
		// Fields are parsed in list order. The first failure stops the loop, leaving earlier
		// fields already set on the destination.
		for (Field<? super T, B, H> field : fields) {
			try {
				field.parse(source, destination);
			} catch (Exception e) {
				// The message names the class and the field so the failure can be located, and the
				// original exception is kept as the cause.
				String message = getTargetClass() + " DeSer Failed to parse field: " + field;
				throw new IllegalArgumentException(message, e);
			}
		}
	}

	@Override
	public void serialize(T source, B builder) {
		for (Field<? super T, B, H> field : fields) {
			try {
				field.serialize(source, builder);
			} catch (Exception e) {
				String message = getTargetClass() + " DeSer Failed to serializeToObject field: " + field;
				throw new IllegalArgumentException(message, e);
			}
		}
	}

	public List<Field<? super T, B, H>> getFields() {
		// This view cannot be modified, but it still reflects changes made to the underlying list.
		return Collections.unmodifiableList(fields);
	}

	public Class<T> getTargetClass() {
		return targetClass;
	}

	public T createTarget(H source) {
		return instanceSupplier.apply(source);
	}

}
