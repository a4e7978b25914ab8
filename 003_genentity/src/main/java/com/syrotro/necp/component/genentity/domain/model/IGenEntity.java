/*
 * Base contract for generated entities, adding nothing to IOwnerModel.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.model.IOwnerModel;

import java.io.Serializable;

public interface IGenEntity<ID extends Serializable> extends IOwnerModel<ID> {
   
}
