/*
 * Reads a whole file into memory and decodes it as UTF-8. Invalid byte sequences become
 * replacement characters rather than errors, while I/O errors propagate.
 */
package com.syrotro.ecp.service.tool;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件工具
 */
public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * 读文本文件（UTF-8）的全部内容
	 */
	public static String readTextFile(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}
}
