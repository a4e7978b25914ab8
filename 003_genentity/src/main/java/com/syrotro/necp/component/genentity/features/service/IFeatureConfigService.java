/*
 * Adds no members to IFluxGenEntityService; it only gives that contract a separate type name.
 */
package com.syrotro.necp.component.genentity.features.service;

import com.syrotro.necp.component.genentity.spec.IFluxGenEntityService;

public interface IFeatureConfigService extends IFluxGenEntityService{

}
