/*
 * Declares nothing beyond IGenEntityService and serves only as a separate interface type.
 */
package com.syrotro.necp.component.genentity.features.service;

import com.syrotro.necp.component.genentity.spec.IGenEntityService;

public interface IFeatureObjectService extends IGenEntityService{

}
