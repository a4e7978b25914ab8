package com.syrotro.ecp.service.exception;

/**
 * 平台运行时异常,带错误码
 */
public class EcpRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public EcpRuntimeException(String code, String message) {
		super(message);
	}
}
