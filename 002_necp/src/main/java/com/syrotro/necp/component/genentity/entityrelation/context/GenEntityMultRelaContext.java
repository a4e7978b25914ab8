/*
 * Stores and loads multi-select values of dynamic entities as separate GenEntityRela records, one
 * record per selected sub gid, keyed by parent gid and item name. Every public method first
 * narrows the metadata items to the multi-select ones. It then looks up a relation context
 * registered under the class id and the type id with ".entityRela" appended, and does nothing if
 * either step finds nothing. The context may implement IGenEntityRelaContext or
 * IFluxGenEntityRelaContext, so each call is dispatched by instanceof to the same-named method.
 * Saving splits a comma-joined attribute into records and clears the attribute; loading groups
 * records by name and joins their sub gids back into the attribute.
 */
package com.syrotro.necp.component.genentity.entityrelation.context;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.core.framework.model.DataModelState;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.ecp.service.dataaccess.IHibernateTemplate;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.model.IPersistObject;
import com.syrotro.necp.component.genentity.context.IAnnotationContext;
import com.syrotro.necp.component.genentity.domain.model.GenEntityRela;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.domain.model.IGenEntity;
import com.syrotro.necp.component.genentity.dynamic.domain.ClassTypeId;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.spec.IFluxGenEntityRelaContext;
import com.syrotro.necp.component.genentity.spec.IGenEntityRelaContext;
import com.syrotro.necp.component.genentity.tool.DynamicModelUtil;
import com.syrotro.necp.core.service.tool.ModelContextUtil;
import com.syrotro.necp.core.service.tool.SpringUtil;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.hibernate.jpa.HibernateEntityManager;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GenEntityMultRelaContext implements IGenEntityMultRelaContext {
	
	/**
	 * Used only at info level, to report a missing relation context and to list the multi-select
	 * items being queried or saved.
	 */
	private static IEcpLog LOG = EcpLogFactory.getLog(GenEntityMultRelaContext.class);
	
	/**
	 * Used together with entityManager in setEntityRelas to evict an already persisted model
	 * before its attributes are overwritten.
	 */
	@Autowired
	private IHibernateTemplate hibernateTemplate;
	/**
	 * setEntityRelas casts this to HibernateEntityManager, so it must be backed by Hibernate or
	 * that cast fails.
	 */
	@Autowired
	@PersistenceContext
	private EntityManager entityManager;
	

	public EntityManager getEntityManager() {
		return entityManager;
	}

	public IHibernateTemplate getHibernateTemplate() {
		return hibernateTemplate;
	}
	
	/**
	 * Loads the relation records of one model by its gid and writes them back into the model's
	 * multi-select attributes. The model is left untouched when the metadata has no multi-select
	 * items or no relation context is registered.
	 */
	@Override
	public <M extends IGenEntity<ID>, ID extends Serializable> void findEntityRelas(M model, MetaModelVO metaModel) {
		if (metaModel == null) {
			return;
		}
		List<EntityItemVO> items = metaModel.getItems();
		
		List<EntityItemVO> multRelaItems = GenDynamicMetaModelUtil.getMultRelaItems(items);
		if (CollectionUtils.isEmpty(multRelaItems)) {
			return;
		}
		
		String classId = metaModel.getClassId();
		String typeId = metaModel.getTypeId();

		Object relaContext = findEntityRelaContext(classId, typeId);
		
		if (relaContext == null) {
			return;
		}
		
		// The gid is later cast to String for the lookup, so this path only works for models whose
		// id is a String.
		ID gid = ModelContextUtil.getGid(model);
		
		List<GenEntityRela> entityRelas = null;
		
		
		// If the context implements neither interface, entityRelas stays null and setEntityRelas
		// returns without changing the model.
		if (relaContext instanceof IGenEntityRelaContext) {
			IGenEntityRelaContext entityRelaContext = (IGenEntityRelaContext)relaContext;
			entityRelas = entityRelaContext.findByParentGid((String)gid);
		}
		else if (relaContext instanceof IFluxGenEntityRelaContext) {
			IFluxGenEntityRelaContext entityRelaContext = (IFluxGenEntityRelaContext)relaContext;
			entityRelas = entityRelaContext.findByParentGid((String)gid);
		}
		
		setEntityRelas(model, entityRelas);
	}
	
	/**
	 * 设置实体关系数据
	 * @param model
	 * @param entityRelas
	 */
	private void setEntityRelas(IDataModel model, List<GenEntityRela> entityRelas) {
		
		// A null or empty list returns before any eviction, so a model without relations stays
		// attached to the session.
		if (CollectionUtils.isEmpty(entityRelas)) {
			return;
		}
		
		// Groups sub gids by item name. For example, records (tags, a), (tags, b), (owners, x)
		// give tags -> [a, b] and owners -> [x]. These later become the attribute values "a,b" and
		// "x", in the order the context returned them.
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		for (GenEntityRela entityRela : entityRelas) {
			List<String> list = map.get(entityRela.getName());
			if (list == null) {
				list = new ArrayList<String>();
				map.put(entityRela.getName(), list);
			}
			list.add(entityRela.getSubGid());
		}
		
		// Evicting a persisted model from both the template's session and the entity manager's
		// session means the session no longer tracks it. The joined strings written below are then
		// not flushed as updates to the entity itself. New models are not in a session, so they
		// are skipped.
		if (!DataModelState.isNew(model.getModelState()) && model instanceof IPersistObject) {
			IPersistObject persistObj = (IPersistObject)model;
			getHibernateTemplate().evict(persistObj);
			HibernateEntityManager hEntityManager = (HibernateEntityManager) getEntityManager();
			hEntityManager.getSession().evict(persistObj); 
		}
		
		
		// Only names with at least one record are set. A multi-select attribute with no records
		// keeps whatever value the model already holds.
		Set<Map.Entry<String, List<String>>> entrySet = map.entrySet();
		for (Map.Entry<String, List<String>> entry : entrySet) {
			String name = entry.getKey();
			List<String> value = entry.getValue();
			DynamicModelUtil.setAttribute(model, name, StringUtils.join(value, ","));
		}
	}

	/**
	 * Builds the lookup key by appending ".entityRela" to the type id; for example, type id
	 * "order" becomes "order.entityRela". A null result is logged and returned, and every caller
	 * treats it as "no relation storage" and returns quietly.
	 */
	private Object findEntityRelaContext(String classId, String typeId) {
		
		String refTypeId = typeId + ".entityRela";
		Object entityContext = findEntityContext(classId, refTypeId);
		
		if (entityContext == null) {
			if (LOG.isInfoEnabled()) {
				LOG.info(MessageFormat.format("无法找到实体关系场景：clasId = {0}, typeId = {1}", classId, refTypeId));
			}
		}
		
		
		return entityContext;
	}
	
	/**
	 * Fetches IAnnotationContext from Spring on every call rather than through injection.
	 */
	private Object findEntityContext(String refClassId, String refTypeId) {
		IAnnotationContext annotationContext = SpringUtil.getSpringBean(IAnnotationContext.class);
		return annotationContext.findEntityContext(refClassId, refTypeId);
	}

	/* (non-Javadoc)
	 * @see com.syrotro.necp.component.genentity.entityrelation.context.IGenEntityMultRelaContext#findEntityRelasByItem(com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO, java.util.List)
	 */
	@Override
	public void findEntityRelasByItem(EntityItemVO item, List<? extends IDataModel> details) {

		// Batch form of findEntityRelas for the detail models of a sub-item. It runs one
		// findByParentGidIn query for all detail gids, groups the results by parent gid, and hands
		// each detail its own group. A null item returns at once.
		if (item == null) {
			return;
		}
		
		List<EntityItemVO> items = item.getItems();
		List<EntityItemVO> multRelaItems = GenDynamicMetaModelUtil.getMultRelaItems(items);
		if (CollectionUtils.isEmpty(multRelaItems)) {
			return;
		}
		
		if (LOG.isInfoEnabled()) {
			LOG.info(MessageFormat.format("多选动态模型查询：item = {0}", GenDynamicMetaModelUtil.getItemXpaths(multRelaItems)));
		}
		
		// Class and type ids come from DynamicModelUtil.getRefClassTypeId here. deleteEntityRelas
		// and saveEntityRelas read getRefClassId and getRefTypeId from the item directly.
		ClassTypeId classTypeId = DynamicModelUtil.getRefClassTypeId(item);
		String classId = classTypeId.getClassId();
		String typeId = classTypeId.getTypeId();

		Object relaContext = findEntityRelaContext(classId, typeId);
		
		if (relaContext == null) {
			return;
		}
		
		List<String> gidList = ModelContextUtil.getGidList(details);
		List<GenEntityRela> entityRelas = null;
		
		if (relaContext instanceof IGenEntityRelaContext) {
			IGenEntityRelaContext entityRelaContext = (IGenEntityRelaContext)relaContext;
			entityRelas = entityRelaContext.findByParentGidIn(gidList);
		}
		else if (relaContext instanceof IFluxGenEntityRelaContext) {
			IFluxGenEntityRelaContext entityRelaContext = (IFluxGenEntityRelaContext)relaContext;
			entityRelas = entityRelaContext.findByParentGidIn(gidList);
		}
		
		if (CollectionUtils.isEmpty(entityRelas)) {
			return;
		}
		
		// Example: records with parent gids p1, p1, p2 give p1 -> two records and p2 -> one
		// record. A detail whose gid has no entry gets null, which setEntityRelas treats as
		// nothing to set.
		Map<String, List<GenEntityRela>> map = new HashMap<String, List<GenEntityRela>>();
		for (GenEntityRela entityRela : entityRelas) {
			List<GenEntityRela> list = map.get(entityRela.getParentGid());
			if (list == null) {
				list = new ArrayList<GenEntityRela>();
				map.put(entityRela.getParentGid(), list);
			}
			list.add(entityRela);
		}
		
		for (IDataModel dataModel : details) {
			String gid = ModelContextUtil.getGid(dataModel);
			List<GenEntityRela> list = map.get(gid);
			setEntityRelas(dataModel, list);
		}
	}

	/**
	 * Deletes every relation record, whatever its name, whose parent gid belongs to one of the
	 * given models, using the item's referenced class and type ids. A null item or an item without
	 * multi-select children does nothing. The gid list is passed on without an emptiness check.
	 */
	@Override
	public <M extends IGenEntity<ID>, ID extends Serializable> void deleteEntityRelas(
			EntityItemVO item, List<M> list) {
		
		if (item == null) {
			return;
		}
		
		List<EntityItemVO> items = item.getItems();
		List<EntityItemVO> multRelaItems = GenDynamicMetaModelUtil.getMultRelaItems(items);
		if (CollectionUtils.isEmpty(multRelaItems)) {
			return;
		}
		
		String classId = item.getRefClassId();
		String typeId = item.getRefTypeId();
		
		Object relaContext = findEntityRelaContext(classId, typeId);
		
		if (relaContext == null) {
			return;
		}
		
		List<Serializable> gidList = ModelContextUtil.getGidList(list);		
		
		if (relaContext instanceof IGenEntityRelaContext) {
			IGenEntityRelaContext entityRelaContext = (IGenEntityRelaContext)relaContext;
			entityRelaContext.deleteByParentGidIn(gidList);
		}
		else if (relaContext instanceof IFluxGenEntityRelaContext) {
			IFluxGenEntityRelaContext entityRelaContext = (IFluxGenEntityRelaContext)relaContext;
			entityRelaContext.deleteByParentGidIn(gidList);
		}
		
	}

	/* (non-Javadoc)
	 * @see com.syrotro.necp.component.genentity.entityrelation.context.IGenEntityMultRelaContext#saveEntityRelas(com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO, java.util.List)
	 */
	@Override
	public <M extends IGenEntity<ID>, ID extends Serializable> void saveEntityRelas(
			EntityItemVO item, List<M> list) {
		
		// An empty model list is checked before the item itself, so a null item with no models
		// also returns here.
		if (CollectionUtils.isEmpty(list)) {
			return;
		}
		
		if (item == null) {
			return;
		}
		
		List<EntityItemVO> items = item.getItems();
		List<EntityItemVO> multRelaItems = GenDynamicMetaModelUtil.getMultRelaItems(items);
		if (CollectionUtils.isEmpty(multRelaItems)) {
			return;
		}
		
		String classId = item.getRefClassId();
		String typeId = item.getRefTypeId();
		
		Object relaContext = findEntityRelaContext(classId, typeId);
		
		if (relaContext == null) {
			return;
		}
		
		// relaList collects the new records. deleteRelaMap collects, for each item name, the gids
		// of models whose value is blank. Example: g1 with tags "a,b" and g2 with tags "" give
		// relaList (g1, a, tags), (g1, b, tags) and deleteRelaMap tags -> [g2].
		List<GenEntityRela<String>> relaList = new ArrayList<GenEntityRela<String>>();
		Map<String, List<String>> deleteRelaMap = new HashMap<String, List<String>>();
		for (M data : list) {
			ID gid = ModelContextUtil.getGid(data);
			for (EntityItemVO relaItem : multRelaItems) {
				
				String value = (String)DynamicModelUtil.getAttribute(data, relaItem.getName());
				if (StringUtils.isBlank(value)) {
					List<String> deleteRelaList = deleteRelaMap.get(relaItem.getName());
					if (deleteRelaList == null) {
						deleteRelaList = new ArrayList<String>();
						deleteRelaMap.put(relaItem.getName(), deleteRelaList);
					}
					deleteRelaList.add((String)gid);
					continue;
				}
				// Commons Lang split drops empty tokens, so "a,,b" yields a and b. Tokens are not
				// trimmed or de-duplicated, so "a,a" produces two records.
				String[] subGids = StringUtils.split(value, ",");
				for (String subGid : subGids) {
					GenEntityRela model = new GenEntityRela();
					model.setParentGid((String)gid);
					model.setSubGid(subGid);
					model.setName(relaItem.getName());
					relaList.add(model);
				}
				
				// The attribute is cleared only after its value has been split. Blank values skip
				// this through the continue above and keep their original value.
				DynamicModelUtil.setAttribute(data, relaItem.getName(), null);
			}
		}

		// All new records are saved first, then the blank-valued parents are deleted name by name.
		// No delete is issued here for parents that had a non-blank value.
		if (relaContext instanceof IGenEntityRelaContext) {
			IGenEntityRelaContext entityRelaContext = (IGenEntityRelaContext)relaContext;
			entityRelaContext.saveDatas(relaList);

			Set<String> itemNames = deleteRelaMap.keySet();
			for (String itemName : itemNames) {
				List<String> deleteRelaList = deleteRelaMap.get(itemName);
				entityRelaContext.deleteByParentGidInAndName(deleteRelaList, itemName);
			}
		}
		else if (relaContext instanceof IFluxGenEntityRelaContext) {
			IFluxGenEntityRelaContext entityRelaContext = (IFluxGenEntityRelaContext)relaContext;
			entityRelaContext.saveDatas(relaList);
			
			Set<String> itemNames = deleteRelaMap.keySet();
			for (String itemName : itemNames) {
				List<String> deleteRelaList = deleteRelaMap.get(itemName);
				entityRelaContext.deleteByParentGidInAndName(deleteRelaList, itemName);
			}
		}
	}

	/**
	 * Same flow as saveDynamicModelEntityRelas, but the values are read from a parsed JSON object,
	 * and that object's keys are nulled instead of model attributes.
	 */
	public <ID extends Serializable> void saveModelEntityRelas(ID gid, JSONObject parseObject,
			MetaModelVO metaModel) {
		if (metaModel == null) {
			return;
		}
		List<EntityItemVO> items = metaModel.getItems();
		List<EntityItemVO> multRelaItems = GenDynamicMetaModelUtil.getMultRelaItems(items);
		if (CollectionUtils.isEmpty(multRelaItems)) {
			return;
		}
		
		String classId = metaModel.getClassId();
		String typeId = metaModel.getTypeId();
		
		Object relaContext = findEntityRelaContext(classId, typeId);
		
		if (relaContext == null) {
			return;
		}
		
		String parentGid = (String)gid;
		
		List<GenEntityRela<String>> list = new ArrayList<GenEntityRela<String>>();
		for (EntityItemVO item : multRelaItems) {
			// Each multi-select value in the JSON must be a String or null; any other type fails
			// this cast.
			String value = (String)parseObject.get(item.getName());
			if (StringUtils.isBlank(value)) {
				continue;
			}
			String[] subGids = StringUtils.split(value, ",");
			for (String subGid : subGids) {
				GenEntityRela model = new GenEntityRela();
				model.setParentGid(parentGid);
				model.setSubGid(subGid);
				model.setName(item.getName());
				list.add(model);
			}
			
			// The key is kept with a null value rather than removed, so it stays present in the
			// object.
			parseObject.put(item.getName(), null);
		}
		
		// The whole list goes to saveDatasByParentGid together with the parent gid, even when
		// every value was blank and the list is empty.
		if (relaContext instanceof IGenEntityRelaContext) {
			IGenEntityRelaContext entityRelaContext = (IGenEntityRelaContext)relaContext;
			entityRelaContext.saveDatasByParentGid(parentGid, list);
		}
		else if (relaContext instanceof IFluxGenEntityRelaContext) {
			IFluxGenEntityRelaContext entityRelaContext = (IFluxGenEntityRelaContext)relaContext;
			entityRelaContext.saveDatasByParentGid(parentGid, list);
		}
	}

	/* (non-Javadoc)
	 * @see com.syrotro.necp.component.genentity.entityrelation.context.IGenEntityMultRelaContext#saveDynamicModelEntityRelas(com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity, com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO)
	 */
	@Override
	public void saveDynamicModelEntityRelas(IGenDynamicEntity dataModel, MetaModelVO metaModel) {

		// As in findEntityRelas, a null metadata model is tolerated here and ends the call.
		if (metaModel == null) {
			return;
		}
		
		List<EntityItemVO> items = metaModel.getItems();
		List<EntityItemVO> multRelaItems = GenDynamicMetaModelUtil.getMultRelaItems(items);
		if (CollectionUtils.isEmpty(multRelaItems)) {
			return;
		}
		
		if (LOG.isInfoEnabled()) {
			LOG.info(MessageFormat.format("多选动态模型保存：item = {0}", GenDynamicMetaModelUtil.getItemXpaths(multRelaItems)));
		}
		
		String classId = metaModel.getClassId();
		String typeId = metaModel.getTypeId(); 
		
		Object relaContext = findEntityRelaContext(classId, typeId);

		if (relaContext == null) {
			return;
		}
		
		// All records built below share this single parent gid. The gid must be a String, or this
		// assignment fails.
		String parentGid = ModelContextUtil.getGid(dataModel);
		
		List<GenEntityRela<String>> list = new ArrayList<GenEntityRela<String>>();
		for (EntityItemVO item : multRelaItems) {
			
			String value = (String)DynamicModelUtil.getAttribute(dataModel, item.getName());
			if (StringUtils.isBlank(value)) {
				continue;
			}
			String[] subGids = StringUtils.split(value, ",");
			for (String subGid : subGids) {
				GenEntityRela model = new GenEntityRela();
				model.setParentGid(parentGid);
				model.setSubGid(subGid);
				model.setName(item.getName());
				list.add(model);
			}
			
			// Clears the attribute after its sub gids have been collected. Blank attributes are
			// skipped by the continue and stay unchanged.
			DynamicModelUtil.setAttribute(dataModel, item.getName(), null);
		}

		// As in saveModelEntityRelas, the full list is passed with the parent gid, including an
		// empty list.
		if (relaContext instanceof IGenEntityRelaContext) {
			IGenEntityRelaContext entityRelaContext = (IGenEntityRelaContext)relaContext;
			entityRelaContext.saveDatasByParentGid(parentGid, list);
		}
		else if (relaContext instanceof IFluxGenEntityRelaContext) {
			IFluxGenEntityRelaContext entityRelaContext = (IFluxGenEntityRelaContext)relaContext;
			entityRelaContext.saveDatasByParentGid(parentGid, list);
		}
		
	}

	/* (non-Javadoc)
	 * @see com.syrotro.necp.component.genentity.entityrelation.context.IGenEntityMultRelaContext#deleteModelEntityRelas(java.io.Serializable, com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO)
	 */
	@Override
	public <M extends IGenEntity<ID>, ID extends Serializable> void deleteModelEntityRelas(ID gid, MetaModelVO metaModel) {
		
		// Removes every relation record of one parent gid, whatever its name. This happens only
		// when the metadata still has multi-select items and a relation context is registered for
		// its class and type.
		if (metaModel == null) {
			return;
		}
		
		List<EntityItemVO> items = metaModel.getItems();
		List<EntityItemVO> multRelaItems = GenDynamicMetaModelUtil.getMultRelaItems(items);
		if (CollectionUtils.isEmpty(multRelaItems)) {
			return;
		}
		
		String classId = metaModel.getClassId();
		String typeId = metaModel.getTypeId();
		
		Object relaContext = findEntityRelaContext(classId, typeId);
		
		if (relaContext == null) {
			return;
		}
		
		// The gid must be a String, because it is passed to deleteByParentGid as one.
		String parentGid = (String)gid;
		
		if (relaContext instanceof IGenEntityRelaContext) {
			IGenEntityRelaContext entityRelaContext = (IGenEntityRelaContext)relaContext;
			entityRelaContext.deleteByParentGid(parentGid);
		}
		else if (relaContext instanceof IFluxGenEntityRelaContext) {
			IFluxGenEntityRelaContext entityRelaContext = (IFluxGenEntityRelaContext)relaContext;
			entityRelaContext.deleteByParentGid(parentGid);
		}
		
	}
	
	
}
