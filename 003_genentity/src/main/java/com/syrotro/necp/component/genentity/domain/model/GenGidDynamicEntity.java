/*
 * GID-keyed version of the dynamic property bag. set and get turn names into upper case before
 * they use the HashMap, iteration exposes its entries, clone shares the map with the copy, and the
 * entity name reads back with a dc_ prefix. A null map reads as empty and is created again by the
 * next set.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.function.Optional;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * GenGidDynamicEntity 支持自定字段对象
 * GenGidDynamicEntity extended from GenGidEntity<br>
 * @param <ID>
 * 
 * 定义了类型 不带创建者信息
 */
public class GenGidDynamicEntity<ID extends Serializable, OID extends Serializable>
		extends GenGidEntity<ID, OID> implements IGenGidDynamicEntity<ID, OID>, Iterable<Map.Entry<String, Object>> {

	private static final long serialVersionUID = 1L;
	private Map<String, Object> dynamicProperties = new HashMap<String, Object>();
	private String entityName;

	public Map<String, Object> getDynamicProperties() {
		return dynamicProperties;
	}

	/**
	 * Keeps the given map itself, not a copy. get looks keys up only in upper case, so a
	 * lower-case key put in here cannot be read through get.
	 */
	public void setDynamicProperties(Map<String, Object> dynamicProperties) {
		this.dynamicProperties = dynamicProperties;
	}

	@Override
	public <T> Optional<T> get(String name) {
		// For example, set("qty", 3) stores the value under QTY, and get("Qty") returns it. A null
		// name uses the empty-string key.
		String key = name == null ? "" : name.toUpperCase();
		if (this.dynamicProperties == null) {
			return Optional.empty();
		}
		return (Optional<T>) Optional.ofNullable(this.dynamicProperties.get(key));
	}

	@Override
	public <T> void set(String name, T value) {
		if (this.dynamicProperties == null) {
			this.dynamicProperties = new HashMap<String, Object>();
		}
		String key = name == null ? "" : name.toUpperCase();
		this.dynamicProperties.put(key, value);
	}

	/**
	 * 浅拷贝：克隆对象与原对象共用同一个动态属性集合
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		GenGidDynamicEntity<?, ?> o = (GenGidDynamicEntity<?, ?>) super.clone();
		if (this.dynamicProperties != null) {
			// Because the map is shared, a set on the clone is also seen through the original.
			o.dynamicProperties = this.dynamicProperties;
		}
		return o;
	}

	@Override
	public Iterator<Map.Entry<String, Object>> iterator() {
		if (this.dynamicProperties == null) {
			return Collections.emptyIterator();
		}
		return this.dynamicProperties.entrySet().iterator();
	}

	/**
	 * 返回加上 "dc_" 前缀的实体名
	 */
	@Override
	public String getEntityName() {
		// A null name stays null and an already prefixed name is returned as it is, so "dc_x"
		// never becomes "dc_dc_x".
		if (this.entityName == null || this.entityName.startsWith("dc_")) {
			return this.entityName;
		}
		return "dc_" + this.entityName;
	}

	@Override
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
}
