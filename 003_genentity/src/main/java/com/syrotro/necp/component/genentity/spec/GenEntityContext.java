/*
 * Generic data context for entities whose main row carries sub-table rows and multi-select
 * relations, both described by a meta model that is looked up by classId and typeId. saveModel
 * takes the model as JSON text, writes sub tables, relations and then the main row, and returns
 * the gid. saveReturn, and the service layer, reload that gid through findOrNewWithSub, which
 * loads the sub tables and relations back onto the main row. deleteWithSub removes relations, then
 * sub tables, then the main row. Condition queries turn ItemCondition lists into a JPA
 * Specification, and events fire only when the inherited fireEvent flag is set.
 */
package com.syrotro.necp.component.genentity.spec;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.core.framework.annotations.Topic;
import com.syrotro.ecp.core.framework.event.EventManager;
import com.syrotro.ecp.core.framework.model.DataModelState;
import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.ecp.service.tool.JSONUtil;
import com.syrotro.ecp.service.tool.UuidUtil;
import com.syrotro.necp.component.genentity.domain.model.IGenEntity;
import com.syrotro.necp.component.genentity.entityrelation.context.IGenEntityMultRelaContext;
import com.syrotro.necp.component.genentity.event.GenEntityAfterEvent;
import com.syrotro.necp.component.genentity.event.GenEntityBeforeEvent;
import com.syrotro.necp.component.genentity.event.GenEntityDataAccessType;
import com.syrotro.necp.component.genentity.feature.executor.FeatureAfterEventSubscriber;
import com.syrotro.necp.component.genentity.feature.executor.FeatureBeforeEventSubscriber;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.tool.DynamicModelEventUtil;
import com.syrotro.necp.component.genentity.tool.EntityContexUtil;
import com.syrotro.necp.component.genentity.tool.GenItemCondition;
import com.syrotro.necp.component.genentity.tool.ItemConditionUtil;
import com.syrotro.necp.component.genentity.tool.SpecificationUtils;
import com.syrotro.necp.core.service.dataaccess.IGeneralGidCompleteDao;
import com.syrotro.necp.core.service.dcispec.DataAccessType;
import com.syrotro.necp.core.service.dcispec.GeneralContext;
import com.syrotro.necp.core.service.dcispec.PageModel;
import com.syrotro.necp.core.service.function.Optional;
import com.syrotro.necp.core.service.tool.AnnotationUtil;
import com.syrotro.necp.core.service.tool.ModelContextUtil;
import com.syrotro.necp.core.service.tool.ModelEventUtil;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

/**
 * @描述
 *	扩展了 findOrNewWithSub、saveModel
 */
public abstract class GenEntityContext<M extends IGenEntity<ID>, ID extends Serializable,DAO extends IGeneralGidCompleteDao<M, ID>>
extends GeneralContext<M, ID, DAO> implements IGenEntityContext<M, ID>{
	/**
	 * Gid value that callers pass to ask for a new record; findOrNewWithSub replaces it with a
	 * fresh UUID.
	 */
	private static final String DEFAULT_KEY = "-1";
	/**
	 * Handles the multi-select relation rows on load, save and delete for every method below that
	 * touches relations.
	 */
	@Autowired
	private IGenEntityMultRelaContext genEntityMultRelaContext;
	
	
	/**
	 * When fireEvent is set, registers the feature before and after subscribers under the event
	 * ids that DynamicModelEventUtil derives from this context.
	 */
	public GenEntityContext() {
		if(fireEvent) {
			EventManager.subscriberEvent(DynamicModelEventUtil.getBeforeEventId(this), new FeatureBeforeEventSubscriber(), false);
			EventManager.subscriberEvent(DynamicModelEventUtil.getAfterEventId(this), new FeatureAfterEventSubscriber(), false);
		}
	}
	
	public IGenEntityMultRelaContext getGenEntityMultRelaContext() {
		return genEntityMultRelaContext;
	}
	
	/* (non-Javadoc)
	 * @see com.syrotro.necp.component.genentity.spec.IGenEntityContext#getModelClass()
	 */
	@Override
	public Class<?> getModelClass() {
		// Builds a new model instance on every call only to read its runtime class.
		return newModel().getClass();
	}
	
	
	
	/**
	 * A model whose gid comes back blank is treated as new and only gets a gid; a stored model
	 * gets its sub tables and relations loaded. The after event fires in both cases.
	 */
	@Override
	public M findOrNewWithSub(String classId,String typeId,ID gid){
		//获取主表
		Optional<M> optional = findOrNew(gid);
		M model = optional.get();
		
		if(model!=null){
			//新增时只设置gid
			if(model.getGid() ==null || StringUtils.isBlank(model.getGid().toString())){
				try {
					model.setGid(gid==null || StringUtils.isBlank(gid.toString()) || DEFAULT_KEY.equals(gid)?UuidUtil.newUUID():gid);
				} catch (Exception e) {
				}
				
			}else{
				//获取子表
				MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModel(classId, typeId);
				// Sub-table rows are loaded first, so that the relations of each sub-table row can
				// be attached to them before the main row's own relations are loaded.
				findSubTables(model, metaModel);
				//获取多选
				getGenEntityMultRelaContext().findEntityRelas(model, metaModel);
			}
		}
		
		if (fireEvent) {
			// Receives the model itself, which may be new or null.
			ModelEventUtil.fireEvent(new GenEntityAfterEvent(this, getAfterEventId(model), GenEntityDataAccessType.FindOrNewWithSub), model, DataAccessType.Query);
		}
		
		return model;
	}
	
	/* (non-Javadoc)
	 * @see com.syrotro.necp.component.genentity.spec.IGenEntityContext#saveReturn(M)
	 */
	@Override
	public M saveReturn(M model){
		// The Topic annotation on the model class supplies classId and typeId; without it nothing
		// is saved and null is returned.
		Topic result = AnnotationUtil.findClassAnnotation(model, Topic.class); 
		if(result==null){
			return null;
		}
		
		String classId = result.classId();
		String typeId = result.typeId();
		
		//保存数据并查询返回
		ID gid = saveModel(classId, typeId, JSON.toJSONString(model));
		// Reloads from storage, so the result carries sub tables and relations as they were saved.
		return findOrNewWithSub(classId, typeId, gid);
	}
	
	/**
	 * For each sub-table item in the meta model, loads that item's detail rows and then the
	 * relation rows belonging to those details.
	 */
	private void findSubTables(M model, MetaModelVO metaModel) {
		List<EntityItemVO> subTableItems = GenDynamicMetaModelUtil.getSubTableItems(metaModel);
		
		for (EntityItemVO entityItemVO : subTableItems) {
			List details = EntityContexUtil.findSubTable(model, entityItemVO);
			getGenEntityMultRelaContext().findEntityRelasByItem(entityItemVO, details);
		}
		
	}


	@Override
	public ID saveModel(String classId, String typeId,String modelStr){
		// Parsed once; the same JSONObject feeds the events, the sub-table writer and the relation
		// writer.
		JSONObject parseObject = JSON.parseObject(modelStr);
		
		if (fireEvent) {
			// The before event gets the parsed JSON. Conversion to the model happens only after
			// it, so changes a subscriber makes to parseObject reach the saved data.
			GenEntityBeforeEvent beforeEvent = new GenEntityBeforeEvent(this, getBeforeEventId(null), GenEntityDataAccessType.SaveModel, parseObject);
			ModelEventUtil.fireEvent(beforeEvent, null, DataAccessType.Query);
		}
		
		M data=JSONUtil.fromJsonString(parseObject.toJSONString(),newModel().getClass());
		// The returned gid is read from the converted model, not from classId or typeId.
		ID gid = ModelContextUtil.getGid(data);
		
		//如果主表有变化，则修改主表和子表
		if(DataModelState.isChange(data.getModelState())){
			// If the model state is unchanged, no rows are written, but the gid is still returned
			// and the after event still fires. Otherwise the meta model decides which JSON fields
			// are sub tables and relations, and both are written before save(data) writes the main
			// row.
			MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModel(classId, typeId);
			
			//保存子表
			EntityContexUtil.saveSubTables(gid, parseObject, metaModel);
			
			//保存多选
			getGenEntityMultRelaContext().saveModelEntityRelas(gid, parseObject, metaModel);
			
			//保存主表
			save(data);
		}
		
		if (fireEvent) {
			GenEntityAfterEvent afterEvent = new GenEntityAfterEvent(this, getAfterEventId(null), GenEntityDataAccessType.SaveModel, parseObject);
			ModelEventUtil.fireEvent(afterEvent, null, DataAccessType.Query);
		}
		return gid;
	}

	/**
	 * Relations of the rows go first, then the rows themselves.
	 */
	@Override
	public void deleteListByItem(EntityItemVO item, List<M> list){
		//多选删除
		getGenEntityMultRelaContext().deleteEntityRelas(item,list);
		
		deleteList(list);
	}
	
	/**
	 * Resolves the named sub-table item. It returns silently, deleting nothing, when the meta
	 * model or the item is missing.
	 */
	@Override
	public void deleteSubList(String classId, String typeId, String name, List<M> list) {
		MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModel(classId, typeId);
		if(metaModel==null) {
			return;
		}
		
		EntityItemVO item = GenDynamicMetaModelUtil.findItem(metaModel,name);
		
		if(item==null) {
			return;
		}
		deleteListByItem(item, list);
	}
	
	/**
	 * Relations are saved before the sub-table rows themselves.
	 */
	@Override
	public void saveListByItem(EntityItemVO item, List<M> list){
		//保存多选
		getGenEntityMultRelaContext().saveEntityRelas(item, list);
		
		//保存子表
		saveList(list);
	}
	
	/* (non-Javadoc)
	 * @see com.syrotro.necp.component.genentity.spec.IGenEntityContext#deleteWithSub(java.lang.String, java.lang.String, ID)
	 */
	@Override
	public void deleteWithSub(String classId, String typeId,ID gid){
		//根据代码加载模型和元数据模型
		M model = findOrNewWithSub(classId, typeId, gid);
		if(model ==null){
			return;
		}
		// A model still in new state has nothing stored, so there is nothing to delete.
		if(DataModelState.isNew(model.getModelState())){
			return;
		}
		
		//获取元数据模型
		MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModel(classId, typeId);
		// Without a meta model nothing is deleted, not even the main row, which was already
		// loaded.
		if(metaModel==null){
			return;
		}
		
		//删除多选
		getGenEntityMultRelaContext().deleteModelEntityRelas(gid,metaModel);
		
		//删除子表
		EntityContexUtil.deleteSubTables(model, metaModel);
		
		//删除主表
		delete(model);
	}

	/**
	 * classId and typeId are not read. Pages are zero-based, so page 2 with pageSize 10 returns
	 * rows 20–29. PageRequest.of throws IllegalArgumentException for a negative page or a size
	 * below one.
	 */
	@Override
	public List<M> findPageByConditions(String classId,String typeId,List<ItemCondition> conditions,int page,int pageSize){
		
		Pageable pageable = PageRequest.of(page, pageSize);
		
		Specification<M> specification = SpecificationUtils.toSpecification(conditions);
		
		Page<M> pageResult = findWithPage(specification,pageable);
		// Passes on null when findWithPage yields no page.
		if(pageResult==null){
			return null;
		}
		return pageResult.getContent();
	
	} 
	/**
	 * Same Specification as the paged query but unpaged, returning every match from the DAO.
	 */
	@Override
	public List<M> findByConditions(String classId,String typeId,List<ItemCondition> conditions){
		Specification<M> specification = SpecificationUtils.toSpecification(conditions);
		return getDao().findAll(specification);
	}

	/**
	 * 返回符合条件的数据总数并返回
	 * 
	 */
	@Override
	public long findCountByConditions(String classId, String typeId,
			List<ItemCondition> conditions) {
		// Uses the same Specification as findPageByConditions, so counts and pages agree for one
		// condition list.
		Specification<M> specification = SpecificationUtils.toSpecification(conditions);
		return count(specification);
	}
	
	/**
	 * Converts GenItemCondition to ItemCondition before the shared paged query.
	 */
	@Override
	public List<M> findPageByCondition(String classId, String typeId,
			List<GenItemCondition> conditions, int page, int pageSize) {
		List<ItemCondition> newConditions = ItemConditionUtil.toItemConditions(conditions);
		return findPageByConditions(classId, typeId, newConditions, page, pageSize);
	}
	
	@Override
	public List<M> findPageByCondition(List<GenItemCondition> conditions,
			int page, int pageSize) {
		List<ItemCondition> newConditions = ItemConditionUtil.toItemConditions(conditions);
		// Null classId and typeId are harmless, since findPageByConditions does not read them.
		return findPageByConditions(null, null, newConditions, page, pageSize);
	}
	/**
	 * Unlike findOrNewWithSub, a model with a blank gid always gets a new UUID, even when a gid
	 * was passed in. It also loads no sub tables and fires no event.
	 */
	@Override

	public M findOrNew(String classId, String typeId, ID gid) {
		M model=super.findOrNew(gid).get();
		ID modelGid= model.getGid();
		if(modelGid == null || StringUtils.isBlank(modelGid.toString())){
			model.setGid(UuidUtil.newUUID());
		}
		return model;
	}

	/* (non-Javadoc)
	 * @see com.syrotro.necp.component.genentity.spec.IGenEntityContext#findOnePageByConditions(java.lang.String, java.lang.String, java.util.List, int)
	 */
	@Override
	public PageModel<M> findOnePageByConditions(String classId, String typeId,
			List<ItemCondition> conditions, int pageSize) {
		// Counts first; with zero matches the page query is skipped and the content is left unset.
		long count = findCountByConditions(classId, typeId, conditions);
		
		PageModel<M> pageModel = new PageModel<M>();
		
		pageModel.setTotalCounts(count);
		pageModel.setPageSize(pageSize);
		
		if(count==0){
			return pageModel;
		}
		
		// Only the first page, index 0, is fetched; pageSize still comes from the caller.
		List<M> list = findPageByConditions(classId, typeId, conditions, 0, pageSize);
		
		pageModel.setContent(list);
		
		return pageModel;
	}
	
}
