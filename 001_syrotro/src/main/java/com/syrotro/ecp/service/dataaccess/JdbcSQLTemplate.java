/*
 * Runs SQL text on the injected DataSource through a JdbcTemplate built once in the constructor.
 * The requested class picks the row mapper: rows as maps, single values, or beans.
 */
package com.syrotro.ecp.service.dataaccess;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.stereotype.Component;

/**
 * 在应用的数据源上执行SQL
 */
@Component
public class JdbcSQLTemplate implements ISQLTemplate {
	private final JdbcTemplate jdbcTemplate;

	public JdbcSQLTemplate(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}


	@SuppressWarnings("unchecked")
	@Override
	public <T> List<T> findBySQLWithoutRowNumLimit(String sql, Class<T> clazz) {
		// A null or Map class yields one Map per row keyed by column label. The unchecked cast is
		// needed because queryForList returns List<Map<String,Object>>.
		if (clazz == null || Map.class.isAssignableFrom(clazz)) {
			return (List<T>) jdbcTemplate.queryForList(sql);
		}
		// For simple value types such as String or Integer, SingleColumnRowMapper expects each row
		// to have exactly one column.
		if (BeanUtils.isSimpleValueType(clazz)) {
			return jdbcTemplate.query(sql, new SingleColumnRowMapper<T>(clazz));
		}
		// Any other class is built per row, with column names matched to its writable properties.
		return jdbcTemplate.query(sql, new org.springframework.jdbc.core.BeanPropertyRowMapper<T>(clazz));
	}
}
