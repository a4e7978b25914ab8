/*
 * Repository interface for FeatureConfig with String ids, marked with Spring's @Repository; it
 * adds no queries to IGenEntityDao.
 */
package com.syrotro.necp.component.genentity.features.service.dao;

import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureConfig;
import com.syrotro.necp.component.genentity.spec.IGenEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public interface IFeatureConfigDao extends IGenEntityDao<FeatureConfig, String> {

}
