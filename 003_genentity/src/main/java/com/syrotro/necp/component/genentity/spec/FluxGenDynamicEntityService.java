package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.core.service.dcispec.GeneralRestService;
import com.syrotro.necp.core.service.dcispec.IContext;

/**
 * @see GeneralRestService
 */
public class FluxGenDynamicEntityService<M extends IGenDynamicEntity<String>, C extends IContext<M, String>> extends GeneralRestService<M, String, C> implements IGenEntityService {

}
