/*
 * Runs once all singletons exist. It opens one connection from the single DataSource to read its
 * URL, maps the driver to Spring's Database type, and calls every DatabaseEvent bean in order.
 */
package com.syrotro.ecp.framework.jpa;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.boot.jdbc.DatabaseDriver;
import org.springframework.orm.jpa.vendor.Database;
import org.springframework.stereotype.Component;

/**
 * 全部单例创建后（数据源已就绪）调用每个DatabaseEvent
 */
@Component
public class DatabaseEventCaller implements SmartInitializingSingleton {

	private final ObjectProvider<DataSource> dataSource;

	private final ObjectProvider<DatabaseEvent> events;

	public DatabaseEventCaller(ObjectProvider<DataSource> dataSource, ObjectProvider<DatabaseEvent> events) {
		this.dataSource = dataSource;
		this.events = events;
	}

	@Override
	public void afterSingletonsInstantiated() {
		DataSource ds = dataSource.getIfUnique();
		// With no DataSource, or more than one, no event is fired.
		if (ds == null) {
			return;
		}
		String url;
		try (Connection conn = ds.getConnection()) {
			url = conn.getMetaData().getURL();
		} catch (SQLException e) {
			// Throwing here fails context startup instead of silently skipping the listeners.
			throw new IllegalStateException("数据源不可用", e);
		}
		Database type = toDatabase(DatabaseDriver.fromJdbcUrl(url));
		events.orderedStream().forEach(event -> event.handleEvent(type, url));
	}

	private static Database toDatabase(DatabaseDriver driver) {
		// Three drivers are mapped by hand because their names differ, and MariaDB shares MYSQL.
		// Other drivers match by enum name, such as ORACLE to ORACLE, and an unmatched driver such
		// as UNKNOWN gives DEFAULT.
		switch (driver) {
		case SQLSERVER:
			return Database.SQL_SERVER;
		case HSQLDB:
			return Database.HSQL;
		case MARIADB:
			return Database.MYSQL;
		default:
			for (Database db : Database.values()) {
				if (db.name().equals(driver.name())) {
					return db;
				}
			}
			return Database.DEFAULT;
		}
	}
}
