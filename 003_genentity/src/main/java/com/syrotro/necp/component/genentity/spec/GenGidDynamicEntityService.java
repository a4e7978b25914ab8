/*
 * REST service for dynamic gid entities, inheriting all endpoints from GenDynamicRestService and
 * typed by a dynamic gid context.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenGidDynamicEntity;

import java.io.Serializable;

public class GenGidDynamicEntityService<M extends IGenGidDynamicEntity<ID, OID>,C extends IGenGidDynamicEntityContext<M, ID, OID>,ID extends Serializable,OID extends Serializable>
	extends GenDynamicRestService<M, ID, C> implements IGenEntityService{
	
}
