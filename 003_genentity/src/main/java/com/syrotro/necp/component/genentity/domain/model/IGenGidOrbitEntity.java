/*
 * Joins the gid entity contract and the orbit model contract into one type, and declares nothing
 * new.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.model.IOrbitModel;

import java.io.Serializable;

public interface IGenGidOrbitEntity<ID extends Serializable, OID extends Serializable> extends
		IGenGidEntity<ID, OID>, IOrbitModel {

}
