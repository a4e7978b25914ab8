/*
 * Binds the abstract dynamic DAO to IGenDynamicEntity models without adding any methods.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;

import java.io.Serializable;

public interface IGenDynamicEntityDao<M extends IGenDynamicEntity<ID>, ID extends Serializable> extends IGenAbstractDynamicEntityDao<M, ID> {
	
}
