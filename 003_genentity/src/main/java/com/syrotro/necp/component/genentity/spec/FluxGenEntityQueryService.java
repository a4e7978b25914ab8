package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenEntity;
import com.syrotro.necp.core.service.dcispec.GeneralQueryRestService;
import com.syrotro.necp.core.service.dcispec.IContext;

/**
 * @see GeneralQueryRestService
 */
public class FluxGenEntityQueryService<M extends IGenEntity<String>, C extends IContext<M, String>> extends GeneralQueryRestService<M, String, C> implements IGenEntityQueryService {

}
