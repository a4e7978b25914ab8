/*
 * JPA mapped superclass that maps gid to a GID column of length 50 and keeps a model state that is
 * not persisted.
 */
package com.syrotro.necp.core.service.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 以 gid 为主键（列 GID）的模型基类
 */
@MappedSuperclass
public class OwnerModel<ID extends Serializable> implements IOwnerModel<ID>, Cloneable {
	private static final long serialVersionUID = 1L;

	private ID gid;

	private int modelState;

	@Override
	@Id
	@Column(name = "GID", length = 50)
	public ID getGid() {
		return gid;
	}

	@Override
	public void setGid(ID gid) {
		this.gid = gid;
	}

	@Override
	@Transient
	public int getModelState() {
		return modelState;
	}

	@Override
	public void setModelState(int modelState) {
		this.modelState = modelState;
	}

	/**
	 * Shallow copy from Object.clone: the copy shares the same gid object.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
