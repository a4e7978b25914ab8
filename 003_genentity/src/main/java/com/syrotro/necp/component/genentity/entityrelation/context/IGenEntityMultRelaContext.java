package com.syrotro.necp.component.genentity.entityrelation.context;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.domain.model.IGenEntity;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;

import java.io.Serializable;
import java.util.List;

public interface IGenEntityMultRelaContext {
	
	/**
	 * 根据实体模型对象 ，查询关系实体对象
	 *
	 * @param entity     实体对象
	 * @param metaModalVO   实体模型对象
	 */
	public <M extends IGenEntity<ID>, ID extends Serializable> void findEntityRelas(M entity, MetaModelVO metaModalVO);
	
	public void findEntityRelasByItem(EntityItemVO entityItem, List<? extends IDataModel> entitys);

	/**
	 * 删除子表和关系实体的领域模型
	 *
	 * @param entityItem   配置项对象
	 * @param subModels  子表实体集合
	 */
	public <M extends IGenEntity<ID>, ID extends Serializable> void deleteEntityRelas(EntityItemVO entityItem, List<M> subModels);

	/**
	 * 保存子表和关系实体的领域模型
	 * @param entityItem
	 * @param subModels
	 */
	public <M extends IGenEntity<ID>, ID extends Serializable> void saveEntityRelas(EntityItemVO entityItem, List<M> subModels);
	
	/**
	 * 保存模型实体关联实体的领域模型
	 *
	 * @param entityGid   实体的Id
	 * @param entityRelationJson 实体关系的存储值
	 * @param metaModalVO   实体模型对象
	 */
	public <ID extends Serializable> void saveModelEntityRelas(ID entityGid, JSONObject entityRelationJson, MetaModelVO metaModalVO);
	
	/**
	 * 保存动态实体关联实体的领域模型
	 *
	 * @param entity     实体对象
	 * @param metaModalVO   实体模型对象
	 */
	public void saveDynamicModelEntityRelas(IGenDynamicEntity entity, MetaModelVO metaModalVO);
	
	/**
	 * 删除模型实体关联实体的领域模型
	 *
	 * @param entityGId  实体Id
	 * @param metaModalVO   实体模型对象
	 */
	public <M extends IGenEntity<ID>, ID extends Serializable> void deleteModelEntityRelas(ID entityGId, MetaModelVO metaModalVO);
}
