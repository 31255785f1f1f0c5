/*
 * Static helpers that run SQL through a JdbcTemplate the caller supplies. One maps query rows to
 * beans of a given class. The other two call a stored procedure by name with named inputs, and
 * return either the whole output map or only its first result set. The logger is the only shared
 * state.
 */
package com.lanrelor.conn.util;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;

public class GAIA_CONN_UTIL_IMPL {

	private static Logger log = Logger.getLogger(GAIA_CONN_UTIL_IMPL.class);

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List<Map<String, Object>> getQueryResult(JdbcTemplate jdbcTemplate, String queryName,
			Object[] inputObj, Class classname) {
		List list = null;
		log.info("queryName   " + queryName + "   " + inputObj);
		// Each row becomes a new instance of classname, with columns matched to bean properties by
		// name; the elements of inputObj bind to the positional ? markers in order.
		list = jdbcTemplate.query(queryName, inputObj, new BeanPropertyRowMapper(classname));
		return list;
	}

	@SuppressWarnings("unused")
	public static Map<String, Object> executeProcedure(JdbcTemplate jdbcTemplate, String procedureName,
			LinkedHashMap inParamMap) {
		SimpleJdbcCall jdbcCall = new SimpleJdbcCall(jdbcTemplate).withProcedureName(procedureName);
		Map<String, Object> resultMap = null;
		log.info("inParamMap         " + inParamMap);
		// Each key of inParamMap names an IN parameter of the procedure.
		SqlParameterSource in = new MapSqlParameterSource(inParamMap);
		resultMap = jdbcCall.execute(in);
		return resultMap;
	}

	public static List<Object> getListfromProcedure(JdbcTemplate jdbcTemplate, String procedureName,
			LinkedHashMap inParamMap) {
		SimpleJdbcCall jdbcCall = new SimpleJdbcCall(jdbcTemplate).withProcedureName(procedureName);
		List<Object> result = null;
		Map<String, Object> resultMap = null;
		log.info("inParamMap         " + inParamMap);
		SqlParameterSource in = new MapSqlParameterSource(inParamMap);
		resultMap = jdbcCall.execute(in);
		// first result set returned by the procedure
		result = (List<Object>) resultMap.get("#result-set-1");
		return result;
	}

}
