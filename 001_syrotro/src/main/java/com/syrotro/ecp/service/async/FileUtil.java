/*
 * Deletes a directory recursively through commons-io; a missing directory is a no-op, and a failed
 * delete throws IOException.
 */
package com.syrotro.ecp.service.async;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 文件工具
 */
public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * 删除目录及其内容
	 */
	public static void deleteDir(String dir) throws IOException {
		FileUtils.deleteDirectory(new File(dir));
	}
}
