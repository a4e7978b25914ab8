package com.syrotro.ecp.service.dataaccess;

/**
 * 数据访问对象标记接口
 */
public interface IDao {
}
