/*
 * Plain mutable holder for how one dynamic entity maps to its table. It holds the entity's
 * property columns, its child entities keyed by one-to-many name, and a link back to its parent,
 * so instances form a tree.
 */
package com.syrotro.ecp.service.entity;

import java.util.List;
import java.util.Map;

/**
 * 一个动态实体（含各子表）的映射元数据
 */
public class DynamicEntityMetaData {

	private String tableName;

	/** 承载数据的模型类 */
	private String className;

	private String entityName;

	private DynamicEntityCascadeEnum cascadeEnum;

	/**
	 * DynamicMappingNameKey compares only by name, so two keys with the same one-to-many name
	 * reach the same child.
	 */
	private Map<DynamicMappingNameKey, DynamicEntityMetaData> childs;

	private List<PropertyMetaData> props;

	/**
	 * Link from a child to the entity whose childs map holds it. The setters do not keep the two
	 * sides in step, so callers set both.
	 */
	private DynamicEntityMetaData parent;

	private int manyToOneLevel;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public DynamicEntityCascadeEnum getCascadeEnum() {
		return cascadeEnum;
	}

	public void setCascadeEnum(DynamicEntityCascadeEnum cascadeEnum) {
		this.cascadeEnum = cascadeEnum;
	}

	/**
	 * Getters hand out the stored collections themselves, so changes made through them alter this
	 * metadata.
	 */
	public Map<DynamicMappingNameKey, DynamicEntityMetaData> getChilds() {
		return childs;
	}

	public void setChilds(Map<DynamicMappingNameKey, DynamicEntityMetaData> childs) {
		this.childs = childs;
	}

	public List<PropertyMetaData> getProps() {
		return props;
	}

	public void setProps(List<PropertyMetaData> props) {
		this.props = props;
	}

	public DynamicEntityMetaData getParent() {
		return parent;
	}

	public void setParent(DynamicEntityMetaData parent) {
		this.parent = parent;
	}

	public int getManyToOneLevel() {
		return manyToOneLevel;
	}

	public void setManyToOneLevel(int manyToOneLevel) {
		this.manyToOneLevel = manyToOneLevel;
	}
}
