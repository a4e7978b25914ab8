/*
 * Adds no members to IFluxGenEntityQueryService; it exists only as a distinct type to depend on.
 */
package com.syrotro.necp.component.genentity.features.service;

import com.syrotro.necp.component.genentity.spec.IFluxGenEntityQueryService;

public interface IFeatureConfigQueryService extends
		IFluxGenEntityQueryService {

}
