/*
 * Query service type for dynamic gid entities, implementing only the marker interface
 * IGenGidEntityQueryService.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenGidDynamicEntity;

import java.io.Serializable;

public class GenGidDynamicEntityQueryService<M extends IGenGidDynamicEntity<ID, OID>,C extends IDynamicContext<M, ID>,ID extends Serializable,OID extends Serializable>
	implements IGenGidEntityQueryService{

}
