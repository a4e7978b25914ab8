/*
 * A serializable filter item. ExplainConditionUtil checks its field, parses its operator as an
 * integer and binds its value.
 */
package com.syrotro.ecp.core.framework.model;

import java.io.Serializable;

/**
 * 一个查询条件：字段、操作符代码（"0"..."11"）与值
 */
public class ItemCondition implements Serializable {
	private static final long serialVersionUID = 1L;

	private String conditionField;

	/**
	 * Kept as text. A null or non-numeric operator makes Integer.parseInt throw when the condition
	 * is explained.
	 */
	private String operator;

	private Object value;

	public String getConditionField() {
		return conditionField;
	}

	public void setConditionField(String conditionField) {
		this.conditionField = conditionField;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
