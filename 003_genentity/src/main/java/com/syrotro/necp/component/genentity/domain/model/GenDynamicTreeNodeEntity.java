/*
 * String-keyed dynamic entity for a tree node, holding its parent id, code, name, level and
 * stopped flag through plain accessors. The strings are null, the level is 0 and the flag is false
 * until set.
 */
package com.syrotro.necp.component.genentity.domain.model;

/**
 * 树节点的动态实体：上级Id、编码、名称、层次、停用
 */
public class GenDynamicTreeNodeEntity extends GenDynamicEntity<String> implements IGenDynamicTreeNodeEntity<String> {
	private static final long serialVersionUID = 1L;

	private String parentId;
	private String code;
	private String name;
	private int itemLevel;
	private boolean stoped;

	@Override
	public String getParentId() {
		return parentId;
	}

	@Override
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getItemLevel() {
		return itemLevel;
	}

	@Override
	public void setItemLevel(int itemLevel) {
		this.itemLevel = itemLevel;
	}

	@Override
	public boolean getStoped() {
		return stoped;
	}

	@Override
	public void setStoped(boolean stoped) {
		this.stoped = stoped;
	}
}
