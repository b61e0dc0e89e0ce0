/*
 * Binds FieldSchema to the map-backed builder and helper and to itself as the chained type, so
 * schema declarations chain and yield a MapSchema<T>.
 */
package tasty.deser.example;

import tasty.deser.FieldSchema;

/**
 * A caller's FieldSchema for the map-backed builder and helper.
 * @param <T> the entity type
 */
public class MapSchema<T> extends FieldSchema<T, MapDataBuilder, MapDataHelper, MapSchema<T>> {

	/**
	 * Creates an empty schema
	 * @param targetClass the class this schema is for
	 */
	public MapSchema(Class<T> targetClass) {
		super(targetClass);
	}
}
