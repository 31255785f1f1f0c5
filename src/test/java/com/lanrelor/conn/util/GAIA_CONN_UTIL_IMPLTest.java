/*
 * Integration tests that run three static helpers of GAIA_CONN_UTIL_IMPL against a local MariaDB
 * database through one shared JdbcTemplate. setUp builds a three-row table and two procedures once
 * before all tests, and each test checks one helper's result.
 */
package com.lanrelor.conn.util;

import static org.junit.Assert.*;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class GAIA_CONN_UTIL_IMPLTest {

	/**
	 * Row type passed to getQueryResult; the test reads its fields directly.
	 */
	public static class Item {
		int id;
		String name;
		public void setId(int id) { this.id = id; }
		public void setName(String name) { this.name = name; }
	}

	static JdbcTemplate jdbc = new JdbcTemplate(new DriverManagerDataSource("jdbc:mariadb://localhost/test", "conn", "conn"));

	@BeforeClass
	public static void setUp() {
		jdbc.execute("CREATE OR REPLACE TABLE item (id INT, name VARCHAR(9))");
		jdbc.execute("INSERT INTO item VALUES (1, 'a'), (2, 'b'), (3, 'c')");
		// Sets OUT b to twice the IN a, so in(4) yields 8.
		jdbc.execute("CREATE OR REPLACE PROCEDURE twice(IN a INT, OUT b INT) SET b = a * 2");
		// Returns names with id above a, so in(1) yields b then c.
		jdbc.execute("CREATE OR REPLACE PROCEDURE items(IN a INT) SELECT name FROM item WHERE id > a ORDER BY id");
	}

	/**
	 * Keys the value by the procedure's IN parameter name.
	 */
	static LinkedHashMap<String, Object> in(int a) {
		LinkedHashMap<String, Object> map = new LinkedHashMap<>();
		map.put("a", a);
		return map;
	}

	@Test
	public void getQueryResultMapsRowsToBeans() {
		List<?> list = GAIA_CONN_UTIL_IMPL.getQueryResult(jdbc, "SELECT id, name FROM item WHERE id > ? ORDER BY id",
				new Object[] { 1 }, Item.class);
		assertEquals(2, list.size());
		// Rows with id > 1 are 2 and 3, so index 1 holds id 3.
		Item item = (Item) list.get(1);
		assertEquals(3, item.id);
		assertEquals("c", item.name);
	}

	@Test
	public void executeProcedureReturnsOutValues() {
		assertEquals(8, GAIA_CONN_UTIL_IMPL.executeProcedure(jdbc, "twice", in(4)).get("b"));
	}

	@Test
	public void getListfromProcedureReturnsFirstResultSet() {
		List<Object> rows = GAIA_CONN_UTIL_IMPL.getListfromProcedure(jdbc, "items", in(1));
		assertEquals(List.of(Map.of("name", "b"), Map.of("name", "c")), rows);
		// twice only sets an OUT value and returns no rows, and the test expects null for it.
		assertNull(GAIA_CONN_UTIL_IMPL.getListfromProcedure(jdbc, "twice", in(4)));
	}
}
