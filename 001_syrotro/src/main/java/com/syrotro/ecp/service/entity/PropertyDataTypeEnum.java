/*
 * Data types available to a dynamic entity property.
 */
package com.syrotro.ecp.service.entity;

/**
 * 动态实体属性的数据类型
 */
public enum PropertyDataTypeEnum {
	INTEGER, STRING, BIG_DECIMAL, TEXT, DATE, EnumType, BOOLEAN
}
