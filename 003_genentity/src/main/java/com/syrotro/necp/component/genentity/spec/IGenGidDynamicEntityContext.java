/*
 * Types IDynamicContext to IGenGidDynamicEntity models and adds no methods; OID is fixed only
 * through M's bound.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenGidDynamicEntity;

import java.io.Serializable;

public interface IGenGidDynamicEntityContext<M extends IGenGidDynamicEntity<ID, OID>, ID extends Serializable, OID extends Serializable> extends IDynamicContext<M, ID> {


}
