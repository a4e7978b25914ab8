/*
 * Spring repository for GenDynamicSuperTreeNodeEntity trees that reuses the inherited tree queries
 * and resolves full-dc id/name lists by code.
 */
package com.syrotro.necp.mapp.genentity.dao;

import com.syrotro.necp.component.genentity.dynamic.dao.IGenDynamicSuperTreeNodeEntityDao;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperTreeNodeEntity;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.core.service.model.StrIdNameModel;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * <p>Description: 动态超类树节点DAO</p>
 */
@Repository
public class GenDynamicSuperTreeNodeEntityDao extends
		GenDynamicTreeNodeEntityDao<GenDynamicSuperTreeNodeEntity> implements
		IGenDynamicSuperTreeNodeEntityDao {

	@Override
	public List<StrIdNameModel> findFullDcStrIdNameList(String classId, String typeId, List<String> codes) {
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		// Builds the entity name from class and type ids, then uses the code-based query, so codes
		// are not parsed as integers as in the base-class version.
		return super.findStrIdNameList(entityName, codes);
	}

}
