/*
 * Narrows IGenEntityContext to FeatureDesc entities keyed by String. It adds value-object save,
 * load and delete, filtered listing, a name clash check and lookup by project id.
 */
package com.syrotro.necp.component.genentity.features.service.context;

import com.syrotro.necp.component.genentity.feature.domain.model.FeatureDescVO;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;
import com.syrotro.necp.component.genentity.spec.IGenEntityContext;
import com.syrotro.necp.core.service.function.Optional;

import java.util.List;

public interface IFeatureDescContext extends IGenEntityContext<FeatureDesc, String>{
	
	/**
	 * Returns the project's own Optional type from the core function package, not
	 * java.util.Optional.
	 */
	public Optional<FeatureDesc> findByTest(String typeId);

	/**
	 * The VO write and the VO delete both take the acting user's id.
	 */
	public void saveVO(FeatureDescVO featureDesc, String userId);

	public FeatureDescVO findVO(String gid);
	
	/**
	 * Parameters match the richest IFeatureDescDao.findByCondition overload: name, type, publish
	 * flag and user id.
	 */
	public List<FeatureDesc> findListByCondition(String name, FeaturesTypeEnum types,boolean isPublish,String userId);

	public void deleteVO(String gid, String userId);
	
	/**
	 * Mirrors IFeatureDescDao.existName, which counts rows that share the name under a different
	 * gid.
	 */
	public boolean isExistName(String name,String gid);
	
	public List<FeatureDesc> findByProjectId(String projectId);

}
