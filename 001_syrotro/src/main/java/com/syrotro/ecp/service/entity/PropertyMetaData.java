/*
 * Mutable description of one dynamic entity property: its name, its role, its data type with
 * length and scale, and the column it maps to.
 */
package com.syrotro.ecp.service.entity;

/**
 * 动态实体的一个属性映射
 */
public class PropertyMetaData {

	private String propName;

	/**
	 * Role of the property (ID, FK, FIXED or DYNAMIC), separate from propTypeEnum, which holds its
	 * data type.
	 */
	private PropertyTypeEnum propEnum;

	private PropertyDataTypeEnum propTypeEnum;

	/**
	 * propTypeLen and propTypeDec are ints and stay 0 until they are set.
	 */
	private int propTypeLen;

	private int propTypeDec;

	/** 枚举实现类名 */
	private String propTypeEnumImpl;

	/**
	 * Column that stores this property, kept apart from propName.
	 */
	private String columnName;

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public PropertyTypeEnum getPropEnum() {
		return propEnum;
	}

	public void setPropEnum(PropertyTypeEnum propEnum) {
		this.propEnum = propEnum;
	}

	public PropertyDataTypeEnum getPropTypeEnum() {
		return propTypeEnum;
	}

	public void setPropTypeEnum(PropertyDataTypeEnum propTypeEnum) {
		this.propTypeEnum = propTypeEnum;
	}

	public int getPropTypeLen() {
		return propTypeLen;
	}

	public void setPropTypeLen(int propTypeLen) {
		this.propTypeLen = propTypeLen;
	}

	public int getPropTypeDec() {
		return propTypeDec;
	}

	public void setPropTypeDec(int propTypeDec) {
		this.propTypeDec = propTypeDec;
	}

	public String getPropTypeEnumImpl() {
		return propTypeEnumImpl;
	}

	public void setPropTypeEnumImpl(String propTypeEnumImpl) {
		this.propTypeEnumImpl = propTypeEnumImpl;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
}
