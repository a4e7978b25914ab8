/*
 * Builds dynamic entity names from a fixed prefix; classId "A" with typeId "B" gives "dc_A_B".
 */
package com.syrotro.ecp.service.entity;

/**
 * 动态实体名工具
 */
public final class EntityHelper {

	private EntityHelper() {
	}

	/** 实体名：dc_classId_typeId */
	public static String generateEntityName(String classId, String typeId) {
		return "dc_" + classId + "_" + typeId;
	}
}
