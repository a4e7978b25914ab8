/*
 * Roles a dynamic entity property can have; PropertyMetaData.propEnum holds one of them.
 */
package com.syrotro.ecp.service.entity;

/**
 * 动态实体属性种类：主键、外键、固定属性、动态属性
 */
public enum PropertyTypeEnum {
	ID, FK, FIXED, DYNAMIC
}
