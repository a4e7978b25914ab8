/*
 * Context for tree-node entities that adds nothing of its own, reusing FluxGenEntityContext with a
 * tree-node DAO.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenTreeNodeEntity;

import java.io.Serializable;

public class FluxGenTreeNodeEntityContext<M extends IGenTreeNodeEntity<ID>, ID extends Serializable, DAO extends IGenTreeNodeEntityDao<M, ID>> extends
        FluxGenEntityContext<M, ID, DAO> implements IFluxGenTreeNodeEntityContext<M, ID> {

}
