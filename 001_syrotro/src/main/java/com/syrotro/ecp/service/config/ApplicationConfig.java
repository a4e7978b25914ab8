/*
 * Resolves the storage directory from ServerProps, falling back to java.io.tmpdir, and makes the
 * path absolute against the working directory.
 */
package com.syrotro.ecp.service.config;

import java.io.File;

import com.syrotro.ecp.framework.cons.ServerProps;

/**
 * 应用配置
 */
public class ApplicationConfig {

	/**
	 * @return 存储目录的绝对路径:设置ecp.storage.path,缺省为系统临时目录
	 */
	public String getAbsoluteStoragePath() {
		return new File(ServerProps.getProperty("ecp.storage.path", System.getProperty("java.io.tmpdir")))
				.getAbsolutePath();
	}
}
