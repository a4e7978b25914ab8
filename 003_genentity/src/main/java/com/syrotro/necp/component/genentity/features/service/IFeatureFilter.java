/*
 * Single-method callback that takes an event type string and a FeatureDesc and returns a boolean;
 * what true means is left to implementations.
 */
package com.syrotro.necp.component.genentity.features.service;

import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;

public interface IFeatureFilter {
	
	public boolean filter(String eventType, FeatureDesc featureDesc);
}
