/*
 * Base context for generated entities whose layout, sub-tables and relations are described by a
 * meta model looked up by classId and typeId. Saving goes through JSON: sub-tables and entity
 * relations are written from the parsed JSON before the main row is saved, and reads rebuild a
 * model with its sub-tables and relations through findOrNewWithSub. Relation work goes to the
 * injected multi-relation context, sub-table work to EntityContexUtil, and condition lists become
 * JPA Specifications for queries. When fireEvent is on, saves are wrapped by before and after
 * events and loading ends with an after event.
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

public abstract class FluxGenEntityContext<M extends IGenEntity<ID>, ID extends Serializable, DAO extends IGeneralGidCompleteDao<M, ID>> extends GeneralContext<M, ID, DAO> implements IGenEntityContext<M, ID> {

	/**
	 * Filled only by Spring injection after construction, and every relation step below goes
	 * through it.
	 */
	@Autowired
	private IGenEntityMultRelaContext genEntityMultRelaContext;
	
	public FluxGenEntityContext() {
		if(fireEvent){
			EventManager.subscriberEvent(DynamicModelEventUtil.getBeforeEventId(this), new FeatureBeforeEventSubscriber(), false);
			
			EventManager.subscriberEvent(DynamicModelEventUtil.getAfterEventId(this), new FeatureAfterEventSubscriber(), false);
		}
	}


	public IGenEntityMultRelaContext getGenEntityMultRelaContext() {
		return genEntityMultRelaContext;
	}

	@Override
	public Class<?> getModelClass() {		
		// Builds a throwaway model just to read its runtime class, so newModel must never return
		// null.
		return newModel().getClass();
	}
	
	@Override
	public M findOrNewWithSub(String classId, String typeId, ID gid) {
		// The project's Optional is unwrapped with get() and checked for null; a null result skips
		// the loading below, still fires the after event, and returns null.
		Optional<M> optionalResult = findOrNew(gid);
		M model = optionalResult.get();
		if(model != null){
			// A blank gid marks a freshly created model: it gets the requested gid if that is
			// non-blank, otherwise a new UUID, and no sub-tables or relations are loaded for it.
			// For example, a gid of "" yields a new UUID.
			if(model.getGid() == null || StringUtils.isBlank(model.getGid().toString())){
				try {
					// Any exception thrown while setting the gid is ignored, leaving the model
					// with its blank gid.
					model.setGid(gid != null && !StringUtils.isBlank(gid.toString()) ? gid : UuidUtil.newUUID());
				} catch (Exception e) {}
				
			}else{
				// For a stored model, the meta model drives loading sub-table rows first, then the
				// main entity's relations.
				final MetaModelVO metaModel =GenDynamicMetaModelUtil.getMetaModel(classId, typeId);
				
				findSubTables(model, metaModel);//获取子表
				getGenEntityMultRelaContext().findEntityRelas(model, metaModel);//根据 model的主键，获取主表和从表关联关系
			}
		}
		
		if(fireEvent){
			// Fires even when model is null, so subscribers must cope with a null model.
			ModelEventUtil.fireEvent(new GenEntityAfterEvent(this, getAfterEventId(model), GenEntityDataAccessType.FindOrNewWithSub), model, DataAccessType.Query);
		}
		return model;
	}


	@Override
	public M saveReturn(M model) {
		// Only models whose class carries @Topic can be saved this way; without it, nothing is
		// saved and null is returned.
		Topic result = AnnotationUtil.findClassAnnotation(model, Topic.class);
		if(result == null)
			return null;
		
		String classId = result.classId();
		String typeId = result.typeId();
		
		// Serializes the model and reuses the JSON save path, then reloads it, so the caller gets
		// a fresh read with sub-tables rather than the argument.
		ID gid = saveModel(classId, typeId, JSON.toJSONString(model));
		
		return findOrNewWithSub(classId, typeId, gid);
	}
	
	private void findSubTables(M model, final MetaModelVO metaModel){
		// For each sub-table item, its rows are loaded into the model and then their own relations
		// are attached.
		List<EntityItemVO> subTableItems = GenDynamicMetaModelUtil.getSubTableItems(metaModel);
		for (EntityItemVO entityItemVO : subTableItems) {
			List details = EntityContexUtil.findSubTable(model, entityItemVO);
			getGenEntityMultRelaContext().findEntityRelasByItem(entityItemVO,details);
		}
	}
	
	@Override
	public ID saveModel(String classId, String typeId, String modelStr){
		JSONObject modelJson = JSON.parseObject(modelStr);
		
		if(fireEvent){
			// The before event carries the parsed JSONObject, and deserialization happens after it
			// from that same object, so changes a subscriber makes to it reach the saved entity.
			ModelEventUtil.fireEvent(new GenEntityBeforeEvent(this, getBeforeEventId(null), GenEntityDataAccessType.SaveModel, modelJson), null, DataAccessType.Query);
		}
		
		M data = JSONUtil.fromJsonString(modelJson.toJSONString(), newModel().getClass());
		ID gid = ModelContextUtil.getGid(data);
		// Only a changed model writes anything; an unchanged one skips all saving, yet the after
		// event still fires and the gid is returned.
		if(DataModelState.isChange(data.getModelState())){
			final MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModel(classId, typeId);
			// Sub-tables and relations are written from the JSON before the main row is saved.
			EntityContexUtil.saveSubTables(gid, modelJson, metaModel);
			getGenEntityMultRelaContext().saveModelEntityRelas(gid, modelJson, metaModel);
			save(data);
		}
		
		if(fireEvent){
			ModelEventUtil.fireEvent(new GenEntityAfterEvent(this, getAfterEventId(null), GenEntityDataAccessType.SaveModel, modelJson), null, DataAccessType.Query);
		}

		// The returned gid is the one read before save runs.
		return gid;
	}
	
	
	@Override
	public void deleteListByItem(EntityItemVO item, List<M> list){
		// Relations are removed before the rows they point from.
		getGenEntityMultRelaContext().deleteEntityRelas(item, list);
		deleteList(list);
	}
	
	@Override
	public void deleteSubList(String classId, String typeId, String name, List<M> list) {
		MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModel(classId, typeId);
		// An unknown meta model or item name makes this return silently with nothing deleted.
		if(metaModel == null)
			return;
		
		EntityItemVO item = GenDynamicMetaModelUtil.findItem(metaModel, name);
		if(item == null)
			return ;
		
		deleteListByItem(item, list);
	}
	
	@Override
	public void saveListByItem(EntityItemVO item, List<M> list){
		// Relations are saved before the list rows, mirroring deleteListByItem.
		getGenEntityMultRelaContext().saveEntityRelas(item, list);
		saveList(list);
	}


	@Override
	public void deleteWithSub(String classId, String typeId, ID gid) {
		// Loads the model with its sub-tables first; a model in new state, which the comment marks
		// as created on the front end, is returned without any deletion.
		M model = findOrNewWithSub(classId, typeId, gid);
		if(model == null)
			return;
		
		if(DataModelState.isNew(model.getModelState()))//前端new 状态
			return;
		
		MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModel(classId, typeId);
		if(metaModel == null)
			return;
		
		// Deletes in the order relations, sub-tables, then the main row.
		getGenEntityMultRelaContext().deleteModelEntityRelas(gid,metaModel);
		EntityContexUtil.deleteSubTables(model, metaModel);
		
		delete(model);
		
	}
	
	
	
	@Override
	public List<M> findPageByConditions(String classId,String typeId, List<ItemCondition> conditions,int page,int pageSize) {
		// Spring's PageRequest uses zero-based page numbers and rejects a negative page or a
		// pageSize below one.
		Pageable pageable = PageRequest.of(page, pageSize);
		
		Specification<M> s = SpecificationUtils.toSpecification(conditions);
		
		Page<M> pageResult = findWithPage(s, pageable);
		// A null page result gives null rather than an empty list.
		if(pageResult == null) {
			return null;
		}
		return pageResult.getContent();
	}
	
	@Override
	public long findCountByConditions(String classId,String typeId, List<ItemCondition> conditions){
		Specification<M> s = SpecificationUtils.toSpecification(conditions);
		return count(s);
	}
	
	@Override
	public List<M> findPageByCondition(
			String classId, String typeId,
			List<GenItemCondition> conditions, int page,
			int pageSize) {
		// Converts the generator's conditions to ItemCondition and delegates to the paging query.
		List<ItemCondition> newConditions = ItemConditionUtil.toItemConditions(conditions);
		return findPageByConditions(classId, typeId, newConditions, page, pageSize);
	}
	
	@Override
	public List<M> findPageByCondition(List<GenItemCondition> conditions, int page, int pageSize) {
		List<ItemCondition> newConditions = ItemConditionUtil.toItemConditions(conditions);
		return findPageByConditions(null, null, newConditions, page, pageSize);
	}


	/**
	 * 根据主键寻找，没用找到，就新建一个并返回.
	 */
	@Override
	public M findOrNew(String classId, String typeId, ID gid) {
		// Turns an empty Optional into null for callers.
		return findOrNew(gid).orElse(null);
	}
	
	@Override
	public PageModel<M> findOnePageByConditions(String classId, String typeId, List<ItemCondition> conditions,int pageSize) {
		// Counts first; with zero matches the page model has totals set but no content. For
		// example, 25 matches with pageSize 10 give totalCounts 25 and the first 10 rows.
		long count = findCountByConditions(classId, typeId, conditions);
		PageModel<M> pageModel = new PageModel<M>();
		pageModel.setTotalCounts(count);
		pageModel.setPageSize(pageSize);
		if(count == 0L)
			return pageModel;
		
		List<M> list = findPageByConditions(classId, typeId, conditions, 0, pageSize);
		
		pageModel.setContent(list);
		
		return pageModel;
	}
	
	@Override
	public List<M> findByConditions(String classId, String typeId,List<ItemCondition> conditions) {
		Specification<M> s = SpecificationUtils.toSpecification(conditions);
		// Returns every match with no paging.
		return getDao().findAll(s);
	}
	
}
