/*
 * Serializable attribute of an entity type, made of a code and its value as strings; both are null
 * until set.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import java.io.Serializable;

/**
 * 实体类型的属性（编码与值），如 entity.idname.item
 */
public class EntityAttrVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	private String val;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
}
