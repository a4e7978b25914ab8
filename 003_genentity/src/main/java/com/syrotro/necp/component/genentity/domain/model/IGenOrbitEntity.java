/*
 * Marker type that merges the generic entity contract with the orbit model, with no members of its
 * own.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.model.IOrbitModel;

import java.io.Serializable;

public interface IGenOrbitEntity<ID extends Serializable> extends IGenEntity<ID>, IOrbitModel{
	
}
