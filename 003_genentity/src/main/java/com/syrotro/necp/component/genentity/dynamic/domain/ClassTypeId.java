/*
 * Mutable pair of a classId and a typeId, both null until set. It keeps the default equals and
 * hashCode, so two instances with the same ids are different map keys.
 */
package com.syrotro.necp.component.genentity.dynamic.domain;

/**
 * 业务分类Id与类型Id
 */
public class ClassTypeId {
	private String classId;
	private String typeId;

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
