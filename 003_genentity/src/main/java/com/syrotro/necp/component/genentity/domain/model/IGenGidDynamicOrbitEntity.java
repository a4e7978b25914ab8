/*
 * Joins the GID dynamic-property contract with IOrbitModel, and GenGidDynamicOrbitEntity
 * implements it.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.model.IOrbitModel;

import java.io.Serializable;

public interface IGenGidDynamicOrbitEntity<ID extends Serializable , OID extends Serializable> extends IGenGidDynamicEntity<ID, OID>, IOrbitModel{
}
