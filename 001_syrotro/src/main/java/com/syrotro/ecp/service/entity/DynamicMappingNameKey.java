/*
 * Key for child mappings. Equality and hash rest only on the one-to-many name, and a null name is
 * allowed.
 */
package com.syrotro.ecp.service.entity;

import java.util.Objects;

/**
 * 子表映射的键（一对多名称）
 */
public class DynamicMappingNameKey {

	private String oneToManyName;

	public String getOneToManyName() {
		return oneToManyName;
	}

	public void setOneToManyName(String oneToManyName) {
		this.oneToManyName = oneToManyName;
	}

	@Override
	public boolean equals(Object o) {
		// Two keys with null names are equal. Changing the name after the key is put into a hash
		// map makes the entry unreachable there.
		return o instanceof DynamicMappingNameKey && Objects.equals(oneToManyName, ((DynamicMappingNameKey) o).oneToManyName);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(oneToManyName);
	}
}
