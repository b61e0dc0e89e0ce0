/*
 * Shows the library end to end with the map-backed caller types. Order carries one member per
 * field kind, CUSTOMER is the DeSer for the nested child, and orderSchema declares every kind of
 * field in one chain. main serializes the sample order and parses it back into a new one, and the
 * tests reuse orderSchema and sampleOrder as their fixture.
 */
package tasty.deser.example;

import java.math.BigDecimal;

import tasty.deser.SchemaDeSer;

/**
 * Serializes an order into a LinkedHashMap, prints the map, then parses it back into a new order
 * and prints its values.
 */
public class Example {

	/**
	 * A small class with a member for each kind of field.
	 */
	public static class Order {
		public boolean paid;
		/**
		 * The tests expect NaN or an infinite weight to be left out on serialize, and a missing
		 * weight to parse as NaN.
		 */
		public double weight;
		public long id;
		public int count;
		/**
		 * The tests expect a negative rank to be left out on serialize, while zero is still
		 * written.
		 */
		public int rank;
		public String name;
		public BigDecimal price;
		public Customer customer;

		@Override
		public String toString() {
			return "paid=" + paid + ", weight=" + weight + ", id=" + id + ", count=" + count + ", rank=" + rank
					+ ", name=" + name + ", price=" + price + ", customer=" + customer;
		}
	}

	/**
	 * The nested object of an order.
	 */
	public static class Customer {
		public String name;

		@Override
		public String toString() {
			return "{name=" + name + "}";
		}
	}

	/**
	 * The DeSer of the nested customer.
	 */
	public static final SchemaDeSer<Customer, MapDataBuilder, MapDataHelper, MapSchema<Customer>> CUSTOMER =
			new SchemaDeSer<>(Customer::new, new MapSchema<>(Customer.class)
					.string("name", c -> c.name, (c, name) -> c.name = name));

	/**
	 * Declares the schema of an order, with one field of each kind.
	 * @return a new order schema
	 */
	public static MapSchema<Order> orderSchema() {
		// Fields serialize and parse in this chain order. The customer supplier ignores its data
		// and makes a new Customer. Total is computed from price times count, e.g. 4.20 × 3 =
		// 12.60, so it is only written.
		return new MapSchema<>(Order.class)
				.booleanB("paid", o -> o.paid, (o, paid) -> o.paid = paid)
				.doubleD("weight", o -> o.weight, (o, weight) -> o.weight = weight)
				.longL("id", o -> o.id, (o, id) -> o.id = id)
				.integer("count", o -> o.count, (o, count) -> o.count = count)
				.integerPositive("rank", o -> o.rank, (o, rank) -> o.rank = rank)
				.string("name", o -> o.name, (o, name) -> o.name = name)
				.bigDecimal("price", o -> o.price, (o, price) -> o.price = price)
				.nested("customer", o -> o.customer, (o, customer) -> o.customer = customer,
						helper -> new Customer(), CUSTOMER)
				.stringSerializeOnly("total", o -> o.price.multiply(BigDecimal.valueOf(o.count)).toPlainString());
	}

	/**
	 * Makes the order that the example serializes.
	 * @return a new order with every member set
	 */
	public static Order sampleOrder() {
		Order order = new Order();
		order.paid = true;
		order.weight = 2.5;
		// Above the int range, so it exercises the long path.
		order.id = 9000000000L;
		order.count = 3;
		order.rank = 1;
		order.name = "tea";
		// Built from a string to keep scale 2, so it prints as 4.20 and the total comes out as
		// 12.60.
		order.price = new BigDecimal("4.20");
		order.customer = new Customer();
		order.customer.name = "Ada";
		return order;
	}

	/**
	 * Runs the example.
	 * @param args not used
	 */
	public static void main(String[] args) {
		SchemaDeSer<Order, MapDataBuilder, MapDataHelper, MapSchema<Order>> deSer =
				new SchemaDeSer<>(Order::new, orderSchema());
		MapDataBuilder builder = new MapDataBuilder();
		deSer.serialize(sampleOrder(), builder);
		System.out.println("serialized: " + builder.getMap());
		Order parsed = deSer.parse(new MapDataHelper(builder.getMap()));
		System.out.println("parsed: " + parsed);
	}
}
