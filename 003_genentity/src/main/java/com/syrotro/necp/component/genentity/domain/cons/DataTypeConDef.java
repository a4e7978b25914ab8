/*
 * Lower-case string names for property data types. They are plain constants, not an enum.
 */
package com.syrotro.necp.component.genentity.domain.cons;

public class DataTypeConDef {
	
	public static final String STRING = "string";
	
	public static final String NUMBER = "number";
	
	public static final String DATE = "date";
	
	public static final String OBJECT = "object";
	
	public static final String MONEY = "money";
	
	/**
	 * Has the same string value as EnumConsts.ENUM.
	 */
	public static final String ENUM = "enum";
	
	public static final String BOOLEAN = "boolean";
	
	public static final String LIST = "list"; 
	
	public static final String TABLE = "table";
	
	public static final String ENTITY = "entity";
}
