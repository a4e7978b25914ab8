package com.syrotro.necp.mapp.genentity.dao;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.spec.IGenDynamicEntityDao;

import java.io.Serializable;

import org.springframework.stereotype.Repository;

/**
 * <p>Description:动态实体DAO</p>
 */
@Repository
public class GenDynamicEntityDao<M extends IGenDynamicEntity<ID>, ID extends Serializable> extends GenAbstractDynamicEntityDao<M, ID>
	implements IGenDynamicEntityDao<M,ID>
{
}
