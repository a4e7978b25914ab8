/*
 * Binds the dynamic context contract to IGenDynamicEntity models without adding methods.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;

import java.io.Serializable;

public interface IGenDynamicEntityContext<M extends IGenDynamicEntity<ID>, ID extends Serializable> 
	extends IDynamicContext<M, ID> {
	
}
