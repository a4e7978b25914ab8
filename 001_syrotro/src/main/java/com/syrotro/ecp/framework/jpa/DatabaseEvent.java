/*
 * A callback that receives the detected database type and JDBC URL at startup.
 */
package com.syrotro.ecp.framework.jpa;

import org.springframework.orm.jpa.vendor.Database;

/**
 * 数据库就绪事件：数据源可用后以数据库类型和JDBC url调用每个实现bean
 */
public interface DatabaseEvent {

	void handleEvent(Database type, String url);
}
