/*
 * Repository for FeatureParameter rows, looked up and deleted by the gid of their owning
 * FeatureDesc.
 */
package com.syrotro.necp.component.genentity.features.service.dao;

import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureParameter;
import com.syrotro.necp.component.genentity.spec.IGenEntityDao;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;

@Repository
public interface IFeatureParameterDao extends IGenEntityDao<FeatureParameter, String> {
	
	public List<FeatureParameter> findByDescGid(String descGid);
	
	@Modifying
	public void deleteByDescGid(String descGid);
	
	public List<FeatureParameter> findByDescGidIn(List<String> descGids);

}
