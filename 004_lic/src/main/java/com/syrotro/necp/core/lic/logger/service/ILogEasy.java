package com.syrotro.necp.core.lic.logger.service;

import com.syrotro.ecp.service.log.IEcpLog;

public interface ILogEasy extends IEcpLog{
	/**
	 * 如果日志级别为info输出。否则不进行日志记录。
	 * @param obj
	 */
	void ifNeedInfo(Object obj);
	/**
	 * 如果日志级别为info输出。否则不进行日志记录。
	 * @param obj
	 */
	void ifNeedInfo(Object obj,Throwable throwable);
	/**
	 * 如果日志级别为info输出。否则不进行日志记录。
	 * @param message
	 * @param args
	 */
	void ifNeedInfo(String message,Object... args);
	/**
	 * 如果日志级别为info输出。否则不进行日志记录。
	 * @param throwable
	 * @param message
	 * @param args
	 */
	void ifNeedInfo(Throwable throwable, String message,Object... args);
	
	/**
	 * 如果日志级别为warn输出。否则不进行日志记录。
	 * @param obj
	 */
	void ifNeedWarn(Object obj);
	/**
	 * 如果日志级别为warn输出。否则不进行日志记录。
	 * @param obj
	 * @param throwable 错误对象
	 */
	void ifNeedWarn(Object obj,Throwable throwable);
	
	/**
	 * 如果日志级别为error输出。否则不进行日志记录。
	 * @param obj
	 */
	void ifNeedError(Object obj);

	/**
	 * 如果日志级别为error输出。否则不进行日志记录。
	 * @param obj
	 * @param throwable 错误对象
	 */
	void ifNeedError(Object obj,Throwable throwable);

	
	/**
	 * 如果日志级别为warn输出。否则不进行日志记录。
	 * @param throwable 错误对象
	 * @param message 
	 */
	void ifNeedWarn(Throwable throwable, String message,Object... args);
	/**
	 * 如果日志级别为warn输出。否则不进行日志记录。
	 * @param message
	 * @param args
	 */
	void ifNeedWarn(String message,Object... args);
	/**
	 * 如果日志级别为error输出。否则不进行日志记录。
	 * @param message
	 * @param args
	 */
	void ifNeedError(String message,Object... args);
	
	/**
	 * 如果日志级别为error输出。否则不进行日志记录。
	 * @param throwable
	 * @param message
	 * @param args
	 */
	void ifNeedError(Throwable throwable, String message,Object... args);

	/**
	 * 输出日志，不检查日志级别。
	 * @param throwable
	 * @param message
	 * @param args
	 */
	void info(Throwable throwable, String message, Object... args);
	/**
	 * 输出日志，不检查日志级别。
	 * @param e
	 * @param message
	 * @param args
	 */
	void warn(Throwable e, String message, Object... args);
	/**
	 * 输出日志，不检查日志级别。
	 * @param e
	 * @param message
	 * @param args
	 */
	void error(Throwable e, String message, Object... args);
	/**
	 * 输出日志，不检查日志级别。
	 * @param message
	 * @param args
	 */
	void info(String message, Object... args);
	/**
	 * 输出日志，不检查日志级别。
	 * @param message
	 * @param args
	 */
	void warn(String message, Object... args);
	/**
	 * 输出日志，不检查日志级别。
	 * @param message
	 * @param args
	 */
	void error(String message, Object... args);

}
