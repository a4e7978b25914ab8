package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.core.service.dcispec.GeneralQueryRestService;
import com.syrotro.necp.core.service.dcispec.IContext;

/**
 * @see GeneralQueryRestService
 */
public class FluxGenDynamicEntityQueryService<M extends IGenDynamicEntity<String>, C extends IContext<M, String>> extends GeneralQueryRestService<M, String, C> implements IGenEntityQueryService {

}
