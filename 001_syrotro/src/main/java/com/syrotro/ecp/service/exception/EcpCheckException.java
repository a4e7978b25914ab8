/*
 * Runtime exception for failed checks; the error code is carried through EcpRuntimeException.
 */
package com.syrotro.ecp.service.exception;

/**
 * 校验不通过的运行时异常,带错误码
 */
public class EcpCheckException extends EcpRuntimeException {
	private static final long serialVersionUID = 1L;

	public EcpCheckException(String code, String message) {
		super(code, message);
	}
}
