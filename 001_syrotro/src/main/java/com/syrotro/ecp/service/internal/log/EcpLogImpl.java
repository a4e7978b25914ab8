/*
 * Implements the platform log interface by passing every call unchanged to a commons-logging Log
 * chosen at construction. Level checks and output depend entirely on that backend.
 */
package com.syrotro.ecp.service.internal.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.syrotro.ecp.service.log.IEcpLog;

/**
 * 平台日志实现,委托给commons-logging
 */
public class EcpLogImpl implements IEcpLog {
	/**
	 * Final and set once, so a logger's name cannot change after it is built.
	 */
	private final Log log;

	public EcpLogImpl() {
		// The no-argument form names the logger after the runtime class, EcpLogImpl or a subclass,
		// not after the caller.
		this.log = LogFactory.getLog(getClass());
	}

	/**
	 * EcpLogFactory uses this constructor with either a class name or a free-form name.
	 */
	public EcpLogImpl(String name) {
		this.log = LogFactory.getLog(name);
	}

	@Override
	public boolean isDebugEnabled() {
		// Callers can test a level before building a costly message; the answer comes straight
		// from the backend.
		return log.isDebugEnabled();
	}

	@Override
	public boolean isErrorEnabled() {
		return log.isErrorEnabled();
	}

	@Override
	public boolean isFatalEnabled() {
		return log.isFatalEnabled();
	}

	@Override
	public boolean isInfoEnabled() {
		return log.isInfoEnabled();
	}

	@Override
	public boolean isTraceEnabled() {
		return log.isTraceEnabled();
	}

	@Override
	public boolean isWarnEnabled() {
		return log.isWarnEnabled();
	}

	@Override
	public void trace(Object message) {
		// Message objects are passed on as they are; turning them into text is left to the
		// backend.
		log.trace(message);
	}

	@Override
	public void trace(Object message, Throwable t) {
		log.trace(message, t);
	}

	@Override
	public void debug(Object message) {
		log.debug(message);
	}

	@Override
	public void debug(Object message, Throwable t) {
		log.debug(message, t);
	}

	@Override
	public void info(Object message) {
		log.info(message);
	}

	@Override
	public void info(Object message, Throwable t) {
		log.info(message, t);
	}

	@Override
	public void warn(Object message) {
		log.warn(message);
	}

	@Override
	public void warn(Object message, Throwable t) {
		log.warn(message, t);
	}

	@Override
	public void error(Object message) {
		log.error(message);
	}

	@Override
	public void error(Object message, Throwable t) {
		log.error(message, t);
	}

	@Override
	public void fatal(Object message) {
		log.fatal(message);
	}

	@Override
	public void fatal(Object message, Throwable t) {
		log.fatal(message, t);
	}
}
