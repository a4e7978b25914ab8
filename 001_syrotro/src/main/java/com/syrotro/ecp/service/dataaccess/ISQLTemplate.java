package com.syrotro.ecp.service.dataaccess;

import java.util.List;

/**
 * SQL执行模板
 */
public interface ISQLTemplate {
	/**
	 * 执行查询,不限制行数;clazz为简单类型时取每行第一列,否则每行为一个Map
	 */
	<T> List<T> findBySQLWithoutRowNumLimit(String sql, Class<T> clazz);
}
