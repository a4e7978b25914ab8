/*
 * Dynamic-entity context with a gid and a second id type; it inherits everything from
 * GenGidDynamicContext.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenGidDynamicEntity;

import java.io.Serializable;

public class GenGidDynamicEntityContext<M extends IGenGidDynamicEntity<ID, OID>, ID extends Serializable, OID extends Serializable,DAO extends IGenGidDynamicEntityDao<M, ID, OID>>
		extends GenGidDynamicContext<M, ID, OID, DAO> implements IDynamicContext<M, ID>  {

}
