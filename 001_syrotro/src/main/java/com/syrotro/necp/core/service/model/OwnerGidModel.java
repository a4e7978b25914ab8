/*
 * JPA mapped superclass that takes its gid mapping and model state from OwnerModel; OID appears
 * only as a type parameter.
 */
package com.syrotro.necp.core.service.model;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

/**
 * 以 gid 为主键、另带对象Id（OID）的模型基类
 */
@MappedSuperclass
public class OwnerGidModel<ID extends Serializable, OID extends Serializable> extends OwnerModel<ID>
		implements IOwnerGidModel<ID, OID> {
	private static final long serialVersionUID = 1L;
}
