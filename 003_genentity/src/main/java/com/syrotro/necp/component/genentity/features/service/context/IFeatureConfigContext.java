/*
 * Narrows IFluxGenEntityContext to FeatureConfig entities with String keys and adds a single
 * create operation that takes the entity.
 */
package com.syrotro.necp.component.genentity.features.service.context;

import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureConfig;
import com.syrotro.necp.component.genentity.spec.IFluxGenEntityContext;

public interface IFeatureConfigContext extends IFluxGenEntityContext<FeatureConfig, String>{

	public void create(FeatureConfig entity);
	
}
