/*
 * Serializable description of how a child entity joins its parent. fieldName is the parent's field
 * and foreignFieldName is the child's foreign key field; both are null until set.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import java.io.Serializable;

/**
 * 子实体与主实体的关联：主实体字段与子实体的外键字段
 */
public class EntityRelationDescVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String fieldName;
	private String foreignFieldName;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getForeignFieldName() {
		return foreignFieldName;
	}

	public void setForeignFieldName(String foreignFieldName) {
		this.foreignFieldName = foreignFieldName;
	}
}
