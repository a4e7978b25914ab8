/*
 * Marker interface that binds the owner-gid model contract to two Serializable id types and adds
 * no members.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.model.IOwnerGidModel;

import java.io.Serializable;

public interface IGenGidEntity<ID extends Serializable, OID extends Serializable> extends IOwnerGidModel<ID, OID>{

}
