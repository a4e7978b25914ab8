/*
 * Records which servlet container hosts the application by matching the container's server info
 * against the known type names, once initAppServer has run with the ServletContext. Until then
 * getAppServer reports a null type.
 */
package com.syrotro.ecp.framework.util;

import javax.servlet.ServletContext;

/**
 * 当前应用所在的中间件
 */
public final class AppServerUtil {

	/**
	 * 可识别的中间件类型
	 */
	public enum ServerType {
		TOMCAT, JETTY, UNDERTOW
	}

	public static final class AppServer {
		private final ServerType serverType;

		private AppServer(ServerType serverType) {
			this.serverType = serverType;
		}

		/**
		 * @return 中间件类型，未识别时为null
		 */
		public ServerType getServerType() {
			return serverType;
		}
	}

	private static volatile AppServer appServer = new AppServer(null);

	private AppServerUtil() {
	}

	/**
	 * 按容器的ServerInfo（如 Apache Tomcat/9.0.83）识别中间件
	 */
	public static void initAppServer(ServletContext servletContext) {
		// String.valueOf turns a null server info into the text null, which matches no type.
		String serverInfo = String.valueOf(servletContext.getServerInfo()).toUpperCase();
		ServerType type = null;
		// When several names occur, the one declared last in ServerType wins.
		for (ServerType t : ServerType.values()) {
			if (serverInfo.contains(t.name())) {
				type = t;
			}
		}
		appServer = new AppServer(type);
	}

	public static AppServer getAppServer() {
		return appServer;
	}
}
