/*
 * Inflates a GZIP byte array completely into memory.
 */
package com.syrotro.ecp.service.tool;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;

/**
 * 压缩工具（GZIP）
 */
public final class CompressUtil {

	private CompressUtil() {
	}

	public static byte[] decompress(byte[] data) {
		try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
			return in.readAllBytes();
		} catch (IOException e) {
			// Malformed or truncated input surfaces as UncheckedIOException, so callers need no
			// throws clause.
			throw new UncheckedIOException("解压失败", e);
		}
	}
}
