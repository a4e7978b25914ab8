/*
 * Spring repository for dynamic tree node entities with String ids, taking every operation from
 * the inherited tree node DAO contract.
 */
package com.syrotro.necp.component.genentity.dynamic.dao;

import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperTreeNodeEntity;
import com.syrotro.necp.component.genentity.spec.IGenDynamicTreeNodeEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public interface IGenDynamicSuperTreeNodeEntityDao extends
		IGenDynamicTreeNodeEntityDao<GenDynamicSuperTreeNodeEntity, String>{

}
