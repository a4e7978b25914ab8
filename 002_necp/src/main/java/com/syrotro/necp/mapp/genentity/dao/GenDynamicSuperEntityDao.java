package com.syrotro.necp.mapp.genentity.dao;

import com.syrotro.necp.component.genentity.dynamic.dao.IGenDynamicSuperEntityDao;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;

import org.springframework.stereotype.Repository;

/**
 * <p>Description:动态超类实体DAO</p>
 */
@Repository
public class GenDynamicSuperEntityDao extends GenDynamicEntityDao<GenDynamicSuperEntity, Integer>
	implements IGenDynamicSuperEntityDao
{
}
