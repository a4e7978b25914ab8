/*
 * Cascade modes between a dynamic entity and its child tables; only save/update is defined.
 */
package com.syrotro.ecp.service.entity;

/**
 * 动态实体主从级联方式
 */
public enum DynamicEntityCascadeEnum {
	Save_Update
}
