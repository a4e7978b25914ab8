/*
 * Serializable description of one enum item, made of its gid, the enumId it belongs to, its name,
 * its caption and a sort value.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import java.io.Serializable;

/**
 * 枚举项的描述
 */
public class EnumItemVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gid;
	private String enumId;
	private String name;
	private String caption;
	/**
	 * sort is 0 until set, so items that never set it share the same sort value.
	 */
	private int sort;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getEnumId() {
		return enumId;
	}

	public void setEnumId(String enumId) {
		this.enumId = enumId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
