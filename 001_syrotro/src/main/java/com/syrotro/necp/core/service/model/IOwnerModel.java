/*
 * Joins a gid key accessor to the framework data model and persist object interfaces; OwnerModel
 * is a base implementation of it.
 */
package com.syrotro.necp.core.service.model;

import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.ecp.service.model.IPersistObject;

import java.io.Serializable;

/**
 * 以 gid 为主键的模型
 */
public interface IOwnerModel<ID extends Serializable> extends IDataModel, IPersistObject {

	ID getGid();

	void setGid(ID gid);
}
