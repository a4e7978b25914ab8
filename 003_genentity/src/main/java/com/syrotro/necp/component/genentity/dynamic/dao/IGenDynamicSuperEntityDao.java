/*
 * Spring repository for dynamic super entities with Integer ids; all of its data access comes from
 * the inherited dynamic entity DAO.
 */
package com.syrotro.necp.component.genentity.dynamic.dao;

import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.spec.IGenDynamicEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public interface IGenDynamicSuperEntityDao extends
		IGenDynamicEntityDao<GenDynamicSuperEntity, Integer>{

}
