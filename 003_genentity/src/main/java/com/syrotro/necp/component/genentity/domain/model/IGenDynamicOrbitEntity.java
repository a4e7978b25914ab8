/*
 * Joins the dynamic-property contract with IOrbitModel, and GenDynamicOrbitEntity implements it.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.model.IOrbitModel;

import java.io.Serializable;

public interface IGenDynamicOrbitEntity<ID extends Serializable> extends IGenDynamicEntity<ID>, IOrbitModel {
   
}
