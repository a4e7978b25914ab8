/*
 * Wraps an IEcpLog obtained from EcpLogFactory and offers two families of calls. The ifNeed*
 * methods check the level first and skip logging when it is off. The plain info, warn and error
 * overloads log without checking. Varargs overloads build their text with MessageFormat and then
 * delegate to the Object or Object-and-Throwable forms, so the level checks stay in one place per
 * level.
 */
package com.syrotro.necp.core.lic.logger.impl;

import com.syrotro.ecp.service.internal.log.EcpLogImpl;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;

import java.text.MessageFormat;

public class LogEasy extends EcpLogImpl implements ILogEasy {

	/**
	 * Each method below writes through this delegate, which a constructor assigns once, and not
	 * through the inherited logger.
	 */
	private IEcpLog  logger = null;
	
	/**
	 * Returns a new instance on each call; nothing is cached per class or name.
	 */
	public static ILogEasy getLogger(Class<?> clazz){
		return new LogEasy(clazz);
	}
	
	public static ILogEasy getLogger(String name){
		return new LogEasy(name);
	}
	
	public LogEasy(Class<?> clazz ) {
        this.logger = EcpLogFactory.getLog(clazz);
	}

	public LogEasy(String name ) {
        this.logger = EcpLogFactory.getLog(name);
	}

	
	@Override
	public void ifNeedInfo(Object obj){
		if (logger.isInfoEnabled()) {
			logger.info(obj);
		}
	}

	@Override
	public void ifNeedInfo(Object obj,Throwable throwable){
		if (logger.isInfoEnabled()) {
			logger.info(obj,throwable);
		}
	}

	@Override
	public void ifNeedInfo(String message, Object... args){
		// Formatting happens before the level check in ifNeedInfo(Object), so its cost is paid
		// even when info is off. Single quotes escape in MessageFormat, so format("it''s {0}", 5)
		// gives "it's 5".
		ifNeedInfo(MessageFormat.format(message, args));
	}

	@Override
	public void ifNeedInfo(Throwable throwable, String message, Object... args) {
		ifNeedInfo(MessageFormat.format(message, args),throwable);
		
	}
	@Override
	public void ifNeedWarn(Object obj){
		if (logger.isWarnEnabled()) {
			logger.warn(obj);
		}
	}

	@Override
	public void ifNeedWarn(Object obj,Throwable throwable){
		if (logger.isWarnEnabled()) {
			logger.warn(obj,throwable);
		}
	}
	
	@Override
	public void ifNeedError(Object obj){
		if (logger.isErrorEnabled()) {
			logger.error(obj);
		}
	}

	@Override
	public void ifNeedError(Object obj,Throwable throwable){
		if (logger.isErrorEnabled()) {
			logger.error(obj,throwable);
		}
	}
	@Override
	public void ifNeedWarn(Throwable throwable, String message,Object... args) {
		this.ifNeedWarn(MessageFormat.format(message, args),throwable);
	}

	@Override
	public void ifNeedWarn(String message, Object... args){
		this.ifNeedWarn(MessageFormat.format(message, args));
	}

	@Override
	public void ifNeedError(String message, Object... args){
		this.ifNeedError(MessageFormat.format(message, args));
	}

	@Override
	public void ifNeedError(Throwable throwable, String message,Object... args) {
		this.ifNeedError(MessageFormat.format(message, args),throwable);
	}

	/**
	 * No level check here, so filtering is left entirely to the delegate.
	 */
	@Override
	public void info(String message, Object... args){
		logger.info(MessageFormat.format(message, args));
	}
	
	@Override
	public void warn(String message, Object... args){
		logger.warn(MessageFormat.format(message, args));
	}
	
	@Override
	public void error(String message, Object... args){
		logger.error(MessageFormat.format(message, args));
	}

	@Override
	public void info(Throwable throwable, String message, Object... args){
		logger.info(MessageFormat.format(message, args),throwable);
	}
	
	@Override
	public void warn(Throwable throwable, String message, Object... args){
		logger.warn(MessageFormat.format(message, args),throwable);
	}
	
	@Override
	public void error(Throwable throwable, String message, Object... args){
		logger.error(MessageFormat.format(message, args),throwable);
	}

}
