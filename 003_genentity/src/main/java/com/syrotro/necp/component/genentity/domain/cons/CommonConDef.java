/*
 * Shared constants: the package that holds the common enums, a property key, and the numeric
 * values zero and 1000.
 */
package com.syrotro.necp.component.genentity.domain.cons;

/**
 * 常量类<br>
 */
public final class CommonConDef {

	 /** 通用枚举所在包名。 */
	public static final String PACKAGE_COMMON_ENUM = "com.syrotro.necp.enumeration.component.types";
	
	public static final String ENTITY_NAME_PROPERTY = "entityName";

	public static final int ZERO = 0;
	
	public static final int MAX_COUNT = 1000;
}
