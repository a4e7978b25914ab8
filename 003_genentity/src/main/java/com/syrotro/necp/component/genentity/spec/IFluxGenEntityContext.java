package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.necp.component.genentity.domain.model.IGenEntity;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.core.service.dcispec.IContext;
import com.syrotro.necp.core.service.dcispec.PageModel;

import java.io.Serializable;
import java.util.List;

public interface IFluxGenEntityContext<M extends IGenEntity<ID>, ID extends Serializable> extends IContext<M, ID> {

	/**
	 * 根据界面模型，保存数据，并返回ID
	 * @param dcCode
	 * @param entityCode
	 * @param json
	 * @return
	 */
	ID saveModel(String dcCode, String entityCode, String json);
	
	/**
	 * 删除
	 * @param dcCode
	 * @param entityCode
	 * @param gid
	 */
	void deleteWithSub(String dcCode, String entityCode, ID gid);

	/**
	 * 根据字表信息保存从表数据
	 * @param item
	 * @param models
	 */
	void saveListByItem(EntityItemVO item, List<M> models);

	/**
	 * 删除字表信息保存从表数据
	 * @param item
	 * @param models
	 */
	void deleteListByItem(EntityItemVO item, List<M> models);
	
	/**
	 * 根据ID查询，不存在时新建，ID为NULL时，新增，子表都查询
	 * @param dcCode
	 * @param entityCode
	 * @param gid
	 * @return
	 */
	M findOrNewWithSub(String dcCode, String entityCode, ID gid);
	
	/**
	 * 根据实体模型返回具体模型的类
	 * @return
	 */
	Class<?> getModelClass();
	
	/**
	 * 根据条件查询
	 * @param dcCode
	 * @param entityCode
	 * @param conditions
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	List<M> findPageByConditions(String dcCode, String entityCode,
			List<ItemCondition> conditions, int pageNo, int pageSize);

	/**
	 * 根据条件查询
	 * @param dcCode
	 * @param entityCode
	 * @param conditions
	 * @return
	 */
	long findCountByConditions(String dcCode, String entityCode, List<ItemCondition> conditions);
	
	/**
	 * 根据条件查询
	 * @param dcCode
	 * @param entityCode
	 * @param conditions
	 * @param pageSize
	 * @return
	 */
	PageModel<M> findOnePageByConditions(String dcCode, String entityCode,
			List<ItemCondition> conditions, int pageSize);

	/**
	 * 根据条件查询,全部查询
	 * @param dcCode
	 * @param entityCode
	 * @param conditions
	 * @return
	 */
	List<M> findByConditions(String dcCode, String entityCode, List<ItemCondition> conditions);

}
