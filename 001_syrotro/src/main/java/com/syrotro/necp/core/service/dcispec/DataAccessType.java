/*
 * The four access kinds GeneralContext reports in its events.
 */
package com.syrotro.necp.core.service.dcispec;

/**
 * 数据访问类型
 */
public enum DataAccessType {
	Add, Delete, Update, Query;
}
