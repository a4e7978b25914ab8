/*
 * Adds two string hints to the framework query condition, a data type and a type id.
 * ItemConditionUtil reads them to convert the raw value before a query is built.
 */
package com.syrotro.necp.component.genentity.tool;

import com.syrotro.ecp.core.framework.model.ItemCondition;

/**
 * 客户端传来的查询条件，带值的类型提示：dataType 为 "enum" 时 typeId 是枚举类名，为 "date" 时值是日期
 */
public class GenItemCondition extends ItemCondition {
	private static final long serialVersionUID = 1L;

	private String dataType;
	private String typeId;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
