/*
 * Narrows the flux entity context to tree-node models without declaring any further methods.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenTreeNodeEntity;

import java.io.Serializable;

public interface IFluxGenTreeNodeEntityContext<M extends IGenTreeNodeEntity<ID>, ID extends Serializable> extends IFluxGenEntityContext<M, ID> {
	
}
