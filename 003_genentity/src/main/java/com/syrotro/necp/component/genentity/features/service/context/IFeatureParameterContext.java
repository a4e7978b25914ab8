/*
 * Narrows IGenEntityContext to FeatureParameter rows, which belong to a FeatureDesc through its
 * gid; lookups and deletes go by that descGid.
 */
package com.syrotro.necp.component.genentity.features.service.context;

import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureParameter;
import com.syrotro.necp.component.genentity.spec.IGenEntityContext;

import java.util.List;

public interface IFeatureParameterContext extends IGenEntityContext<FeatureParameter, String>{
	
	/**
	 * Takes the owning FeatureDesc along with the list, so the whole batch is saved against one
	 * description.
	 */
	public void saveList(List<FeatureParameter> featureParameters,FeatureDesc desc);
	
	public List<FeatureParameter> findByDescGid(String descGid);
	
	public void deleteByDescGid(String descGid);
	
	/**
	 * Batch form of findByDescGid that takes several description gids in one call.
	 */
	public List<FeatureParameter> findByDescGidIn(List<String> descGids);

}
