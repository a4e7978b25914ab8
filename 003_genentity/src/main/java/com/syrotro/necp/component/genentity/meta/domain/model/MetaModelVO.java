/*
 * Holds the meta model of one business class id and type id: the type definition, the list of item
 * records and the list of entity attribute records. It is a serializable bean with plain getters
 * and setters.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一个业务分类Id、类型Id的元模型：类型定义、属性集与实体属性
 */
public class MetaModelVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gid;
	private String classId;
	private String typeId;
	private EntityTypeVO typeDefine;
	/**
	 * The list getters return the stored list itself, so a change a caller makes to it shows in
	 * this object.
	 */
	private List<EntityItemVO> items;
	private List<EntityAttrVO> attrs;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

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

	public EntityTypeVO getTypeDefine() {
		return typeDefine;
	}

	public void setTypeDefine(EntityTypeVO typeDefine) {
		this.typeDefine = typeDefine;
	}

	public List<EntityItemVO> getItems() {
		return items;
	}

	public void setItems(List<EntityItemVO> items) {
		this.items = items;
	}

	public List<EntityAttrVO> getAttrs() {
		return attrs;
	}

	public void setAttrs(List<EntityAttrVO> attrs) {
		this.attrs = attrs;
	}
}
