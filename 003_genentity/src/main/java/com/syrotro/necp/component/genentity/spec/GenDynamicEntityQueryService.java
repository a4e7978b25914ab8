/*
 * Query REST service for string-keyed dynamic entities, adding nothing to GenDynamicRestService
 * beyond its marker interface.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;

public class GenDynamicEntityQueryService<M extends IGenDynamicEntity<String>, C extends IDynamicContext<M, String>> extends GenDynamicRestService<M, String, C>
        implements IGenEntityQueryService {

}
