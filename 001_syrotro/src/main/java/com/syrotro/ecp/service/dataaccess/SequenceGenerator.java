/*
 * Hands out named counters stored in table ECP_SEQUENCE. Each call borrows its own connection from
 * the DataSource and commits the increment there. getSequence makes sure the table exists, then
 * next() bumps or creates the row and reads it back in one local transaction. The DataSource is
 * kept in a static field set by the Spring-created instance, so that constructor must run before
 * the static method is used.
 */
package com.syrotro.ecp.service.dataaccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.springframework.stereotype.Component;

/**
 * 命名序列：表ECP_SEQUENCE(SEQ_NAME, SEQ_VALUE)，在独立连接上取号，不随业务事务回滚
 */
@Component
public class SequenceGenerator {

	/**
	 * Static so that the static getSequence can reach it; each constructed instance overwrites it.
	 */
	private static DataSource dataSource;

	public SequenceGenerator(DataSource newDataSource) {
		dataSource = newDataSource;
	}

	/** 下一个序号，从1开始 */
	public static synchronized long getSequence(String key) {
		// The method is synchronized on the class, so within one JVM two calls never interleave
		// their update and read.
		try (Connection con = dataSource.getConnection()) {
			// Checked on every call, before the transaction below starts.
			createTable(con);
			// The update, an optional insert and the select must commit together, so the value
			// read back is the one this call wrote.
			con.setAutoCommit(false);
			try {
				long value = next(con, key);
				con.commit();
				return value;
			} catch (SQLException e) {
				// On failure the increment is undone and the original SQLException goes on to the
				// outer handler.
				con.rollback();
				throw e;
			} finally {
				// Restores auto-commit before the connection is closed and handed back.
				con.setAutoCommit(true);
			}
		} catch (SQLException e) {
			// Callers get an unchecked exception whose message names the key.
			throw new IllegalStateException("sequence " + key + ": " + e.getMessage(), e);
		}
	}

	/**
	 * The update comes first; if no row matched, the key is new and gets value 1, so numbering
	 * starts at 1. For example, after three calls for "order", SEQ_VALUE is 3 and the third call
	 * returned 3.
	 */
	private static long next(Connection con, String key) throws SQLException {
		try (PreparedStatement update = con.prepareStatement("update ECP_SEQUENCE set SEQ_VALUE = SEQ_VALUE + 1 where SEQ_NAME = ?")) {
			update.setString(1, key);
			if (update.executeUpdate() == 0) {
				try (PreparedStatement insert = con.prepareStatement("insert into ECP_SEQUENCE (SEQ_NAME, SEQ_VALUE) values (?, 1)")) {
					insert.setString(1, key);
					insert.executeUpdate();
				}
			}
		}
		try (PreparedStatement select = con.prepareStatement("select SEQ_VALUE from ECP_SEQUENCE where SEQ_NAME = ?")) {
			select.setString(1, key);
			try (ResultSet rs = select.executeQuery()) {
				rs.next();
				return rs.getLong(1);
			}
		}
	}

	private static void createTable(Connection con) throws SQLException {
		// Tries both spellings because getTables matches names as the database stores them, which
		// may be upper or lower case.
		for (String name : new String[] { "ECP_SEQUENCE", "ecp_sequence" }) {
			try (ResultSet rs = con.getMetaData().getTables(null, null, name, null)) {
				if (rs.next()) {
					return;
				}
			}
		}
		try (Statement st = con.createStatement()) {
			st.executeUpdate("create table ECP_SEQUENCE (SEQ_NAME varchar(200) not null primary key, SEQ_VALUE bigint not null)");
		}
	}
}
