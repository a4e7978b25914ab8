/*
 * Base for relation rows that link a parent to a child by their GIDs under a relation name. It
 * holds only these three strings, and in this class only the name has an explicit column mapping,
 * ITEM_NAME.
 */
package com.syrotro.necp.component.genentity.domain.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * 表示逻辑关联的实体类基本模型<br>
 * @param <ID>
 */
@MappedSuperclass
public class GenEntityRela<ID extends Serializable> extends GenEntity<ID> implements IGenEntityRela<ID>
{

	private static final long serialVersionUID = 1362634332286749593L;
	/**
	 * 关系本身的名称；
	 */
	private String name;
	/**
	 * 父节点GID
	 */
	private String parentGid;
	/**
	 * 子节点GID
	 */
	private String subGid;

	@Override
	@Column(name = "ITEM_NAME")
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getParentGid() {
		return this.parentGid;
	}

	@Override
	public void setParentGid(String parentGid) {
		this.parentGid = parentGid;
	}

	@Override
	public String getSubGid() {
		return this.subGid;
	}

	@Override
	public void setSubGid(String subGid) {
		this.subGid = subGid;
	}

}
