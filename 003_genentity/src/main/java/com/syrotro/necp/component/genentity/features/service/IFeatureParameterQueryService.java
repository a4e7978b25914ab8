/*
 * Declares nothing beyond IGenEntityQueryService and serves only as a separate interface type.
 */
package com.syrotro.necp.component.genentity.features.service;

import com.syrotro.necp.component.genentity.spec.IGenEntityQueryService;

public interface IFeatureParameterQueryService extends IGenEntityQueryService {

}
