/*
 * Implements DataBuilder over an insertion-ordered map. Each add boxes the value under its key,
 * overwriting any earlier value, and addNested links a fresh child map into the parent.
 */
package tasty.deser.example;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import tasty.deser.DataBuilder;

/**
 * A caller's DataBuilder that writes into a LinkedHashMap; a nested object is a nested map.
 */
public class MapDataBuilder implements DataBuilder<MapDataBuilder> {

	private final Map<String, Object> map = new LinkedHashMap<>();

	/**
	 * Gets the map written so far
	 * @return the map, in the order the keys were added
	 */
	public Map<String, Object> getMap() {
		return map;
	}

	@Override
	public void add(String key, boolean value) {
		map.put(key, value);
	}

	@Override
	public void add(String key, int value) {
		map.put(key, value);
	}

	@Override
	public void add(String key, long value) {
		map.put(key, value);
	}

	@Override
	public void add(String key, double value) {
		map.put(key, value);
	}

	@Override
	public void add(String key, String value) {
		map.put(key, value);
	}

	@Override
	public void add(String key, BigDecimal value) {
		map.put(key, value);
	}

	@Override
	public MapDataBuilder addNested(String key) {
		MapDataBuilder nested = new MapDataBuilder();
		// The child map is linked in before anything is written to it, so later writes through the
		// returned builder show up in the parent map.
		map.put(key, nested.map);
		return nested;
	}
}
