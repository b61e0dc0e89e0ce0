/*
 * Exercises SchemaDeSer over the map-backed example types, checking serialize, both parse forms,
 * field-by-field copy and how failures are reported. JUnit makes a new instance per test method,
 * so each test gets a fresh schema and deSer, and fields a test adds do not reach other tests.
 */
package tasty.deser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import tasty.deser.example.Example;
import tasty.deser.example.Example.Order;
import tasty.deser.example.MapDataBuilder;
import tasty.deser.example.MapDataHelper;
import tasty.deser.example.MapSchema;

public class SchemaDeSerTest {

	private final MapSchema<Order> schema = Example.orderSchema();
	private final SchemaDeSer<Order, MapDataBuilder, MapDataHelper, MapSchema<Order>> deSer =
			new SchemaDeSer<>(Order::new, schema);

	private Map<String, Object> serialize(Order order) {
		MapDataBuilder builder = new MapDataBuilder();
		deSer.serialize(order, builder);
		return builder.getMap();
	}

	@Test
	public void serializeWritesEveryFieldKind() {
		// Keys follow schema order through the LinkedHashMap. Total is 4.20 times 3, which
		// BigDecimal keeps at scale 2 as 12.60.
		assertEquals("{paid=true, weight=2.5, id=9000000000, count=3, rank=1, name=tea, price=4.20,"
				+ " customer={name=Ada}, total=12.60}", serialize(Example.sampleOrder()).toString());
	}

	@Test
	public void serializeLeavesOutNegativeRankNonFiniteDoubleAndNullNested() {
		Order order = Example.sampleOrder();
		order.rank = 0;
		order.weight = Double.NaN;
		order.customer = null;
		Map<String, Object> map = serialize(order);
		// Zero passes the positive-only integer field; only a negative rank is dropped, as the
		// second half checks.
		assertEquals(0, map.get("rank"));
		assertFalse(map.containsKey("weight"));
		assertFalse(map.containsKey("customer"));

		order.rank = -1;
		order.weight = Double.NEGATIVE_INFINITY;
		map = serialize(order);
		assertFalse(map.containsKey("rank"));
		assertFalse(map.containsKey("weight"));
	}

	@Test
	public void parseRoundTripsIncludingNestedObject() {
		Order order = Example.sampleOrder();
		Order parsed = deSer.parse(new MapDataHelper(serialize(order)));
		assertEquals(order.toString(), parsed.toString());
		// The supplier makes a new Customer, so the round trip gives an equal but distinct child.
		assertNotSame(order.customer, parsed.customer);
	}

	@Test
	public void parsePicksInstanceFromDataAndNeverReadsSerializeOnlyKey() {
		Order known = new Order();
		SchemaDeSer<Order, MapDataBuilder, MapDataHelper, MapSchema<Order>> byId =
				new SchemaDeSer<>(helper -> helper.getLong("id") == 9000000000L ? known : null, schema);
		Map<String, Object> map = serialize(Example.sampleOrder());
		// Read as a String, this value would fail.
		map.put("total", 12.6);
		// The instance function receives the helper and picks the existing order by its id, so
		// parse fills that order instead of making one.
		assertSame(known, byId.parse(new MapDataHelper(map)));
		assertEquals(Example.sampleOrder().toString(), known.toString());
	}

	@Test
	public void parseIntoExistingKeepsMissingValuesButMissingDoubleBecomesNaN() {
		Order order = Example.sampleOrder();
		// With no keys at all, every field keeps the sample's value except weight, which the test
		// expects to become NaN.
		deSer.parse(order, new MapDataHelper(new HashMap<>()));
		Order expected = Example.sampleOrder();
		expected.weight = Double.NaN;
		assertEquals(expected.toString(), order.toString());

		order.weight = Double.POSITIVE_INFINITY;
		// Infinity is left out on serialize, so parsing the map back gives NaN rather than the
		// original value.
		assertTrue(Double.isNaN(deSer.parse(new MapDataHelper(serialize(order))).weight));
	}

	@Test
	public void copyThroughFieldsKeepsInfinityAndNegativeRank() {
		Order source = Example.sampleOrder();
		source.weight = Double.POSITIVE_INFINITY;
		source.rank = -1;
		Order destination = new Order();
		// copy goes straight from getter to setter, bypassing serialize's filters, so infinity and
		// -1 survive.
		for (Field<? super Order, MapDataBuilder, MapDataHelper> field : deSer.getFields()) {
			field.copy(source, destination);
		}
		assertEquals(source.toString(), destination.toString());
	}

	@Test
	public void parseFailureNamesClassAndKeyAfterEarlierFieldsAreSet() {
		Map<String, Object> map = serialize(Example.sampleOrder());
		map.put("count", "three");
		Order order = new Order();
		try {
			// Fields parse in schema order and stop at the first failure: id, declared before
			// count, is already set, while name, after it, is still null.
			deSer.parse(order, new MapDataHelper(map));
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(Order.class + " DeSer Failed to parse field: count", e.getMessage());
			assertTrue(e.getCause() instanceof ClassCastException);
		}
		assertEquals(9000000000L, order.id);
		assertNull(order.name);
	}

	@Test
	public void serializeFailureNamesClassAndKey() {
		IllegalStateException cause = new IllegalStateException();
		schema.string("broken", o -> {
			throw cause;
		}, (o, value) -> { });
		MapDataBuilder builder = new MapDataBuilder();
		try {
			deSer.serialize(Example.sampleOrder(), builder);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(Order.class + " DeSer Failed to serializeToObject field: broken", e.getMessage());
			assertSame(cause, e.getCause());
		}
		// The field this test adds comes after total, so total was written before the failure and
		// stays in the builder.
		assertEquals("12.60", builder.getMap().get("total"));
	}

	@Test
	public void fieldAddedAfterBuildTakesPart() {
		schema.string("label", o -> o.name.toUpperCase(), (o, label) -> o.name = label);
		Map<String, Object> map = serialize(Example.sampleOrder());
		assertEquals("TEA", map.get("label"));
		// label is parsed after name, so its setter overwrites name with the uppercased value.
		assertEquals("TEA", deSer.parse(new MapDataHelper(map)).name);
	}
}
