/*
 * Serializable description of an enum, made of its gid, its class name and its items.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * 枚举的描述
 */
public class EnumEntityVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gid;
	private String className;
	/**
	 * The item list is null until set, and the setter keeps the caller's list, so later changes to
	 * that list show here.
	 */
	private List<EnumItemVO> enumItems;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public List<EnumItemVO> getEnumItems() {
		return enumItems;
	}

	public void setEnumItems(List<EnumItemVO> enumItems) {
		this.enumItems = enumItems;
	}
}
