/*
 * REST service for string-keyed tree-node entities, inheriting findOrNewWithSub and the general
 * endpoints unchanged.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenTreeNodeEntity;

public class FluxGenTreeNodeEntityService<M extends IGenTreeNodeEntity<String>, C extends IFluxGenTreeNodeEntityContext<M, String>> extends
        FluxGenEntityService<M, C> {

}
