/*
 * Looks up the SQL template and the DataSource through SpringUtil, and detects MySQL from the
 * connection's product name.
 */
package com.syrotro.ecp.service.tool;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import com.syrotro.ecp.service.dataaccess.ISQLTemplate;
import com.syrotro.necp.core.service.tool.SpringUtil;

/**
 * 数据库工具
 */
public class DBUtil {
	private DBUtil() {
	}

	public static ISQLTemplate getSqlTemplate() {
		return SpringUtil.getSpringBean(ISQLTemplate.class);
	}

	public static boolean isMySql() {
		// Borrows a connection on every call just to read metadata; a failure to connect is
		// reported as not MySQL.
		try (Connection conn = SpringUtil.getSpringBean(DataSource.class).getConnection()) {
			return conn.getMetaData().getDatabaseProductName().toLowerCase().contains("mysql");
		} catch (SQLException e) {
			return false;
		}
	}
}
