/*
 * Creates a new platform logger on every call, named by a class's fully qualified name or by a
 * given string.
 */
package com.syrotro.ecp.service.log;

import com.syrotro.ecp.service.internal.log.EcpLogImpl;

/**
 * 平台日志工厂
 */
public class EcpLogFactory {
	private EcpLogFactory() {
	}

	public static IEcpLog getLog(Class<?> clazz) {
		return new EcpLogImpl(clazz.getName());
	}

	public static IEcpLog getLog(String name) {
		return new EcpLogImpl(name);
	}
}
