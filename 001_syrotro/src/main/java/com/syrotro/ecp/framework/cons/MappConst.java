/*
 * Reads the service name from spring.application.name through ServerProps, giving null when the
 * property is unset.
 */
package com.syrotro.ecp.framework.cons;

/**
 * 微服务常量
 */
public final class MappConst {
	private MappConst() {
	}

	/**
	 * @return 本微服务名(spring.application.name)
	 */
	public static String getServerName() {
		return ServerProps.getProperty("spring.application.name");
	}
}
