/*
 * Implements DataHelper over a map by casting each entry back to the boxed type MapDataBuilder
 * stored. A value of another type, such as the string "three" for an int, throws
 * ClassCastException.
 */
package tasty.deser.example;

import java.math.BigDecimal;
import java.util.Map;

import tasty.deser.DataHelper;

/**
 * A caller's DataHelper that reads a map as MapDataBuilder writes it.
 */
public class MapDataHelper implements DataHelper<MapDataHelper> {

	private final Map<String, Object> map;

	/**
	 * Reads the given map
	 * @param map the serialized object
	 */
	public MapDataHelper(Map<String, Object> map) {
		this.map = map;
	}

	@Override
	public boolean hasField(String key) {
		// An explicit null counts as absent, so a null String or BigDecimal written by serialize
		// is skipped on parse.
		return map.get(key) != null;
	}

	@Override
	public boolean getBoolean(String key) {
		return (Boolean) map.get(key);
	}

	@Override
	public int getInt(String key) {
		return (Integer) map.get(key);
	}

	@Override
	public long getLong(String key) {
		return (Long) map.get(key);
	}

	@Override
	public double getDouble(String key) {
		return (Double) map.get(key);
	}

	@Override
	public String getString(String key) {
		return (String) map.get(key);
	}

	@Override
	public BigDecimal getBigDecimal(String key) {
		return (BigDecimal) map.get(key);
	}

	@Override
	@SuppressWarnings("unchecked")
	public MapDataHelper getNested(String key) {
		// Wraps the child map itself without copying it.
		return new MapDataHelper((Map<String, Object>) map.get(key));
	}
}
