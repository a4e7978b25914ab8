/*
 * Marker REST-service interface that adds nothing to IRestService.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.core.service.dcispec.IRestService;

public interface IFluxGenEntityService extends IRestService {
	
}
