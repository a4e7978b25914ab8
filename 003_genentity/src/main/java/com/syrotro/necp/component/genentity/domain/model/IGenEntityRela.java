/*
 * Contract for a named relation between a parent and a child, each identified by a GID string;
 * GenEntityRela implements it.
 */
package com.syrotro.necp.component.genentity.domain.model;

import java.io.Serializable;

/**
 * 关系类接口
 * @param <ID>
 */
public interface IGenEntityRela<ID extends Serializable> extends IGenEntity<ID>
{
	String getName();
	void setName(String name);
	
	/**
	 * 父节点GID
	 */
	String getParentGid();
	void setParentGid(String parentGid);
	/**
	 * 子节点GID
	 */
	String getSubGid();
	void setSubGid(String subGid);
}
