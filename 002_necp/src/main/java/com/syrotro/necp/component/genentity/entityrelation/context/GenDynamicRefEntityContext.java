/*
 * Saves, deletes and loads the child (sub-table) data of a dynamic master entity, driven by the
 * master's meta model. For each sub-table item, findEntityContext resolves the handler registered
 * for the referenced class and type, falling back to the generic super-entity context. Each method
 * then dispatches on which context interface that handler implements. When an item goes through a
 * middle table, EntityRelation rows linking the master gid to each child gid are written or
 * removed alongside the children. Loading fetches the relation map once, fills each item's
 * attribute on the model, and then loads the multi-relations of collection items.
 */
package com.syrotro.necp.component.genentity.entityrelation.context;

import com.alibaba.fastjson.JSON;
import com.syrotro.ecp.core.framework.model.DataModelState;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.ecp.core.framework.tool.DataModelUtil;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.ecp.service.tool.UuidUtil;
import com.syrotro.necp.component.genentity.context.IAnnotationContext;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.dynamic.context.IGenDynamicSuperEntityContext;
import com.syrotro.necp.component.genentity.dynamic.domain.ClassTypeId;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.entityrelation.domain.model.EntityRelation;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityRelationDescVO;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.spec.IDynamicContext;
import com.syrotro.necp.component.genentity.spec.IFluxGenEntityContext;
import com.syrotro.necp.component.genentity.spec.IGenEntityContext;
import com.syrotro.necp.component.genentity.tool.DynamicModelUtil;
import com.syrotro.necp.core.service.dcispec.GeneralContext;
import com.syrotro.necp.core.service.dcispec.IContext;
import com.syrotro.necp.core.service.function.Optional;
import com.syrotro.necp.core.service.tool.ModelContextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Public methods run inside a Spring transaction, so the child-row writes and EntityRelation
 * writes made in one call share it.
 */
@Service
@Transactional
public class GenDynamicRefEntityContext implements IGenDynamicRefEntityContext{
	private static final IEcpLog LOG = EcpLogFactory.getLog(GenDynamicRefEntityContext.class);
	/**
	 * Looks up the context registered for a referenced class id and type id.
	 */
	@Autowired
	@Qualifier("annotationContext")
	private IAnnotationContext annotationContext;
	/**
	 * Stores the middle-table link rows between a master entity and its children.
	 */
	@Autowired
	private IEntityRelationContext entityRelationContext;
	/**
	 * Fallback handler for any referenced class and type that has no registered context; it is
	 * also used directly for multi-key lookups.
	 */
	@Autowired
	private IGenDynamicSuperEntityContext genDynamicSuperEntityContext;
	/**
	 * Handles the master's other entity relations, separate from the sub-table rows handled here.
	 */
	@Autowired
	private IGenEntityMultRelaContext genEntityMultRelaContext;
	
	public IGenEntityMultRelaContext getGenEntityMultRelaContext() {
		return genEntityMultRelaContext;
	}
	/**
	 * Returns the registered context for the item's ref class and type, or the generic
	 * super-entity context when none is registered. It is typed as Object because callers test it
	 * against several unrelated context interfaces.
	 */
	private Object findEntityContext(EntityItemVO entityItemVO){
		Object entityContext = annotationContext.findEntityContext(entityItemVO.getRefClassId(), entityItemVO.getRefTypeId());
		if(entityContext == null){
			if(LOG.isInfoEnabled()){
				LOG.info("未找到相应的context, classId= " + entityItemVO.getRefClassId() + "typeId= " + entityItemVO.getRefTypeId() + " 取通用场景");
			}

			entityContext = genDynamicSuperEntityContext;
		}
		return entityContext;
	}
	//保存集合属性数据
		private void saveList(MetaModelVO metaModel,EntityItemVO item,IGenDynamicEntity<?> model,List<Object> dataModel){

			Object entityContext = findEntityContext(item);

			if(entityContext instanceof IGenEntityContext){
				IGenEntityContext context = (IGenEntityContext)entityContext;
				context.saveListByItem(item, dataModel);//包含了主从实体关联
			}else if(entityContext instanceof IFluxGenEntityContext){
				IFluxGenEntityContext context = (IFluxGenEntityContext)entityContext;
				context.saveListByItem(item, dataModel);//包含了主从实体关联
			}else if(entityContext instanceof IDynamicContext){
				IDynamicContext context = (IDynamicContext)entityContext;
				context.saveListByItem(item, dataModel);//包含了主从实体关联
			}else if(entityContext instanceof IContext){
				IContext context = (IContext)entityContext;
				context.saveList(dataModel);
			}

			// Writes one link per child with a fresh gid. Example: master gid A and children c1
			// and c2 give two rows, (A, master type gid, c1, item ref gid) and (A, master type
			// gid, c2, item ref gid). Every child must carry a gid attribute, because it is read
			// with toString.
			if(DynamicModelUtil.isMiddleTable(metaModel, item)){
				List<EntityRelation> entityRelations = new ArrayList<EntityRelation>();
				for (Object object : dataModel) {
					EntityRelation entityRelation = new EntityRelation();
					entityRelation.setGid(UuidUtil.newUUID());
					entityRelation.setEntityGid(model.getGid().toString());
					entityRelation.setEntityTypeGid(metaModel.getGid());
					entityRelation.setRefEntityGid(DynamicModelUtil.getAttribute(object, "gid").toString());
					entityRelation.setRefEntityTypeGid(item.getRefGid());
					entityRelation.setOrgId("");
					entityRelations.add(entityRelation);
				}
				entityRelationContext.saveList(entityRelations);
			}
		}
		//删除集合属性数据
		private void deleteList(MetaModelVO metaModel,EntityItemVO item,IGenDynamicEntity<?> model,List<Object> dataModel){
			
			Object entityContext = findEntityContext(item);

			if(entityContext instanceof IGenEntityContext){
				IGenEntityContext context = (IGenEntityContext)entityContext;
				context.deleteListByItem(item, dataModel);//根据列属性对象和模型list删除实体对应表的所有信息
			}else if(entityContext instanceof IFluxGenEntityContext){
				IFluxGenEntityContext context = (IFluxGenEntityContext)entityContext;
				context.deleteListByItem(item, dataModel);//根据列属性对象和模型list删除实体对应表的所有信息
			}else if(entityContext instanceof IDynamicContext){
				IDynamicContext context = (IDynamicContext)entityContext;
				context.deleteListByItem(item, dataModel);//根据列属性对象和模型list删除实体对应表的所有信息
			}else if(entityContext instanceof IContext){
				IContext context = (IContext)entityContext;
				context.deleteList(dataModel);
			}	
			// Removes the link row of each deleted child, keyed by the child gid and the item's ref type gid.
			if(DynamicModelUtil.isMiddleTable(metaModel, item)){
				for (Object object : dataModel) {
					entityRelationContext.deleteByRefEntityGidAndRefEntityTypeGid(DynamicModelUtil.getAttribute(object, "gid").toString(), item.getRefGid());//调用解除主实体对应的子实体解除关联的方法
				}
			}
		}

		/**
		 * 获取动态实体model某个主从关系属性对应的从表数据列表
		 * @param entityItemVO
		 * @param model
		 * @return
		 */
		private List<Object> getSubTableList(EntityItemVO entityItemVO, IGenDynamicEntity<?> model) {
			List<Object> dataModel = null;
			boolean isOneToOne = DynamicModelUtil.isOneToOne(entityItemVO);
			if (isOneToOne) {
				Object subModel = DynamicModelUtil.getAttribute(model, entityItemVO.getName());
				if(subModel!=null && (subModel instanceof IGenDynamicEntity)){
					
					//gid为空或为"-1"时生成新的gid
					Object gid = DynamicModelUtil.getAttribute(subModel, "gid");
					if(gid == null || "-1".equals(String.valueOf(gid))){
						DynamicModelUtil.setAttribute((IGenDynamicEntity<?>)subModel, "gid", UuidUtil.newUUID());
						
					}
					
					dataModel = new ArrayList<Object>();
					dataModel.add(subModel);
				}
			}else{
				// A collection item's attribute is returned as-is, so it can also be null.
				dataModel = (List<Object>) DynamicModelUtil.getAttribute(model, entityItemVO.getName());
				toSubModels(entityItemVO, dataModel);
			}
			return dataModel;
		}

		/**
		 * 请求体绑定出的子表行是Map：就地转为子表场景的模型，并补上子表实体名
		 */
		private void toSubModels(EntityItemVO entityItemVO, List<Object> dataModel) {
			Object entityContext = findEntityContext(entityItemVO);
			if (dataModel == null || !(entityContext instanceof IDynamicContext)) {
				return;
			}
			ClassTypeId ref = DynamicModelUtil.getRefClassTypeId(entityItemVO);
			for (int i = 0; i < dataModel.size(); i++) {
				if (dataModel.get(i) instanceof Map) {
					IGenDynamicEntity<?> sub = (IGenDynamicEntity<?>) JSON.parseObject(JSON.toJSONString(dataModel.get(i)),
							((IDynamicContext<?, ?>) entityContext).getModelClass());
					if (StringUtil.isEmpty(sub.getEntityName())) {
						sub.setEntityName(GenDynamicMetaModelUtil.getEntityName(ref.getClassId(), ref.getTypeId()));
					}
					dataModel.set(i, sub);
				}
			}
		}
		/**
		 * 主实体对子实体数据保存
		 */
		@Override
		public void saveSubTablesData(IGenDynamicEntity<?> model){
			String entityName = model.getEntityName();
			if (StringUtil.isNotEmpty(entityName) && entityName.indexOf("_")!=-1) {
				String[] classIdTypeId = GenDynamicMetaModelUtil.getClassIdTypeId(entityName);
				String classId = classIdTypeId[0];
				String typeId = classIdTypeId[1];
				int level = -1;
				if(classIdTypeId.length > 2){
					level = Integer.valueOf(classIdTypeId[2]);
				}
				saveSubTablesData(model, classId, typeId, level);
			} else {
				if(LOG.isErrorEnabled()){
					LOG.error("子表实体entityName为空.");
				}
			}
		}
		/**
		 * The master's entity relations are saved before any children. The children are then
		 * handled by the master's state: a new master saves all of them, a deleted master deletes
		 * all of them, and otherwise each child is routed by its own state.
		 */
		private void saveSubTablesData(IGenDynamicEntity<?> model, String classId, String typeId, int level){
			//获取主实体表模板
			MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModelByLevel(classId, typeId, level);
			
			//对其关联实体关系进行保存
			getGenEntityMultRelaContext().saveDynamicModelEntityRelas(model, metaModel);
			//获取所有的主从关系的属性列表
			List<EntityItemVO> subTableItems = GenDynamicMetaModelUtil.getSubTableItem(metaModel);
			if(CollectionUtils.isEmpty(subTableItems)){//无从表数据
				return;
			}
			//判断主实体对象是否为新增
			if(DataModelState.isNew(model.getModelState())){
				for (EntityItemVO entityItemVO : subTableItems) {
					List<Object> dataModel = getSubTableList(entityItemVO,model);
					if(dataModel==null){
						continue;
					}
					saveList(metaModel,entityItemVO, model, dataModel);
				}
			}else if(DataModelState.isDelete(model.getModelState())){
				for (EntityItemVO entityItemVO : subTableItems) {
					List<Object> dataModel = getSubTableList(entityItemVO,model);
					if(dataModel==null){
						continue;
					}
					deleteList(metaModel,entityItemVO, model, dataModel);
				}
			}else{
				for (EntityItemVO entityItemVO : subTableItems) {
					List<Object> dataModels = getSubTableList(entityItemVO,model);
					if(dataModels==null){
						continue;
					}
					//删除，更新，新增集合
					Object entityContext = findEntityContext(entityItemVO);
					List<IDataModel> deleteList = new ArrayList<IDataModel>();
					List<IDataModel> updateList = new ArrayList<IDataModel>();
					List<IDataModel> addList = new ArrayList<IDataModel>();
					// Each child must be an IDataModel. Children that are not deleted, modified or
					// new are left untouched.
					for (Object object : dataModels) {
						IDataModel subModel = (IDataModel)object;
						if(DataModelState.isDelete(subModel.getModelState())){
							deleteList.add(subModel);							
						}else if(DataModelState.isModify(subModel.getModelState())){
							updateList.add(subModel);
						}else if(DataModelState.isNew(subModel.getModelState())){
							addList.add(subModel);
						}
					}
					// Most contexts get the new children appended to updateList and saved in one
					// call, while IDynamicContext gets separate update and save calls. addList
					// itself is never modified, so the middle-table step below still sees only the
					// new children.
					if(entityContext instanceof IGenEntityContext){
						IGenEntityContext context = (IGenEntityContext)entityContext;
						context.deleteListByItem(entityItemVO, deleteList);
						updateList.addAll(addList);
						context.saveListByItem(entityItemVO, updateList);
					}else if(entityContext instanceof IFluxGenEntityContext){
						IFluxGenEntityContext context = (IFluxGenEntityContext)entityContext;
						context.deleteListByItem(entityItemVO, deleteList);//根据列属性对象和模型list删除实体对应表的所有信息
						updateList.addAll(addList);	
						context.saveListByItem(entityItemVO, updateList);
					}else if(entityContext instanceof IDynamicContext){
						IDynamicContext context = (IDynamicContext)entityContext;
						context.deleteListByItem(entityItemVO, deleteList);//根据列属性对象和模型list删除实体对应表的所有信息
						context.updateListByItem(entityItemVO, updateList);
						context.saveListByItem(entityItemVO, addList);
					}else if(entityContext instanceof IContext){
						IContext context = (IContext)entityContext;
						context.deleteList(deleteList);					
						updateList.addAll(addList);			
						context.saveList(updateList);
					}	
					//如果是中间表的话要处理entityRelation的数据
					if(DynamicModelUtil.isMiddleTable(metaModel, entityItemVO)){
						List<EntityRelation> entityRelations = new ArrayList<EntityRelation>();
						if(addList.size()>0){//新增的entityRelation
							for (IDataModel object : addList) {
								EntityRelation entityRelation = new EntityRelation();
								entityRelation.setGid(UuidUtil.newUUID());
								entityRelation.setEntityGid(model.getGid().toString());
								entityRelation.setEntityTypeGid(metaModel.getGid());
								entityRelation.setRefEntityGid(DynamicModelUtil.getAttribute(object, "gid").toString());
								entityRelation.setRefEntityTypeGid(entityItemVO.getRefGid());
								entityRelation.setOrgId("");
								entityRelations.add(entityRelation);
							}
							// One batched save per item, covering all of its new children.
							entityRelationContext.saveList(entityRelations);
						}
						if(deleteList.size()>0){//删除的entityRelation
							for (IDataModel deleteModel : deleteList) {
								String refEntityGid = DynamicModelUtil.getAttribute(deleteModel, "gid").toString();
								String refEntityTypeGid = entityItemVO.getRefGid();
								entityRelationContext.deleteByRefEntityGidAndRefEntityTypeGid(refEntityGid,refEntityTypeGid);//调用解除主实体对应的子实体解除关联的方法
							}
						}
					}					
				}
			}
		}
		/**
		 * 主实体对子实体数据保存
		 */
		@Override
		public void saveSubTablesData(IGenDynamicEntity model, String classId, String typeId){
			saveSubTablesData(model, classId, typeId, -1);
		}
		/**
		 * 查询主子实体数据
		 */
		@Override
		public void findSubTablesData(IGenDynamicEntity<?> model, String classId, String typeId, int level){
			//获取主实体表模板
			MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModelByLevel(classId, typeId, level);
			//获取所有的主从关系属性列表
			List<EntityItemVO> subTableItems = GenDynamicMetaModelUtil.getSubTableItem(metaModel);
			if(CollectionUtils.isEmpty(subTableItems)){//无从表数据
				return;
			}
			//获取中间表关联实体信息
			Map<String, List<EntityRelation>> entityRelationMap = null;
			//判断是否是带有中间表的关联实体集合
			if(DynamicModelUtil.isMiddleTable(metaModel, subTableItems)){
				String typeGid = metaModel.getGid();
				String gid = String.valueOf(model.getGid());
				entityRelationMap = entityRelationContext.findByGidAndTypeGid(gid, typeGid);
			}
			//遍历主从实体关系列表
			for (EntityItemVO entityItemVO : subTableItems) {
				ClassTypeId classTypeId = DynamicModelUtil.getRefClassTypeId(entityItemVO);
				String refClassId = classTypeId.getClassId();
				String refTypeId = classTypeId.getTypeId();
				String subModelEntityName = GenDynamicMetaModelUtil.getEntityName(refClassId, refTypeId);
				//判断是否是中间表
				if(DynamicModelUtil.isMiddleTable(metaModel, entityItemVO)){
					String refGid = entityItemVO.getRefGid();
					// This relies on the map loaded above, because this item is a middle-table
					// item.
					List<EntityRelation> entityRelationList = entityRelationMap.get(refGid);
					if(CollectionUtils.isNotEmpty(entityRelationList)){
						Object dataModel = getRelatedEntityDataModel(entityItemVO, entityRelationList);
						//判断是否一对一的关系
						if(dataModel != null){
							// For a one-to-one item, the result is treated as a list and only its
							// first element is kept. That element is stamped with the child entity
							// name before being set on the model.
							if(DynamicModelUtil.isOneToOne(entityItemVO)){
								List<Object> dataModels = (List<Object>)dataModel;
								if(dataModels != null && dataModels.size()>0){
									Object subModel = dataModels.get(0);
									DataModelUtil.setAttribute((IDataModel)subModel, "entityName", subModelEntityName);	
									DynamicModelUtil.setAttribute(model, entityItemVO.getName(), subModel);
								}
								
							}else{
								// Every child in the collection is stamped with the child entity
								// name so it can later be saved on its own.
								List<IDataModel> dataModels = (List<IDataModel>)dataModel;
								for (IDataModel data : dataModels) {
									DataModelUtil.setAttribute(data, "entityName", subModelEntityName);
								}
								DynamicModelUtil.setAttribute(model, entityItemVO.getName(), dataModel);
							}
						}
					}else{
						//判断是否一对一的关系
						if(DynamicModelUtil.isOneToOne(entityItemVO)){
							Object obj = getRelatedEntityDataModelByGid(entityItemVO, model);
							// 按关联描述查到的是列表，一对一只取第一条
							if(obj instanceof List){
								obj = ((List<?>)obj).isEmpty() ? null : ((List<?>)obj).get(0);
							}
							if(obj != null){
								DataModelUtil.setAttribute((IDataModel)obj, "entityName", subModelEntityName);	
								DynamicModelUtil.setAttribute(model, entityItemVO.getName(), obj);
							}
						}
					}
				}else{
					//根据关联的外键关然后从管理实体获取对应的实体信息
					Object obj = getRelatedEntityDataModelByGid(entityItemVO, model);
					if(obj != null){
						if(obj instanceof List){
							DynamicModelUtil.setAttribute(model, entityItemVO.getName(), obj);
						}else{
							DynamicModelUtil.setAttribute((IDataModel)obj, "entityName", subModelEntityName);
							DynamicModelUtil.setAttribute(model, entityItemVO.getName(), obj);
							
							EntityRelationDescVO relationDesc = entityItemVO.getEntityRelationDesc();
							if(relationDesc != null){
								Object foreignKeyValue = DynamicModelUtil.getAttribute(obj , relationDesc.getForeignFieldName());
								DynamicModelUtil.setAttribute(model, relationDesc.getFieldName(), foreignKeyValue);
							}
						}
					}
				}

				// For collection items, the multi-relations of each loaded detail are read as
				// well.
				if (!DynamicModelUtil.isOneToOne(entityItemVO)) {
					List<? extends IDataModel> details = (List<? extends IDataModel>) DynamicModelUtil.getAttribute(model, entityItemVO.getName());
					getGenEntityMultRelaContext().findEntityRelasByItem(entityItemVO, details);
				}
			}
		}
		/**
		 * Collects the refEntityGid of every link as a key. An IDynamicContext is queried with the
		 * ref class, type and keys, a plain IContext with the keys only, and any other context
		 * yields null. A context implementing both interfaces takes the IDynamicContext branch.
		 */
		public Object getRelatedEntityDataModel(EntityItemVO entityItemVO, List<EntityRelation> entityRelationList) {
			if(CollectionUtils.isEmpty(entityRelationList)){
				return null;
			}
			Object entityContext = findEntityContext(entityItemVO);
			List<String> keys = new ArrayList<String>();
			for (EntityRelation entityRelation : entityRelationList) {
				keys.add(entityRelation.getRefEntityGid());
			}
			if(entityContext instanceof IDynamicContext){
				IDynamicContext context = (IDynamicContext)entityContext;
				return context.findAll(entityItemVO.getRefClassId(), entityItemVO.getRefTypeId(), keys);
			}else if (entityContext instanceof IContext) {
				IContext context = (IContext)entityContext;
				return context.findAll(keys);
			}
			return null;
		}
		/**
		 * Returns null for an unsaved master whose gid is null. The generic super-entity context
		 * is tested before IDynamicContext, so it takes precedence.
		 */
		public Object getRelatedEntityDataModelByGid(EntityItemVO entityItem, IGenDynamicEntity<?> model) {
			if(model.getGid() == null){
				return null;
			}
			
			Object entityContext = findEntityContext(entityItem);
			if(entityContext instanceof IGenDynamicSuperEntityContext){				
				EntityRelationDescVO relationDesc = entityItem.getEntityRelationDesc();
				// Builds a single-entry key map of foreign field to the master's field value.
				// Example: fieldName ywid and foreignFieldName pid query [{pid: model.ywid}].
				if(relationDesc != null){
					Object ywid = DynamicModelUtil.getAttribute(model, relationDesc.getFieldName());
					List<Map<String,Object>> multiKeys = new ArrayList<Map<String,Object>>();
					Map<String,Object> map = new HashMap<String,Object>();
					map.put(relationDesc.getForeignFieldName(), ywid);
					multiKeys.add(map);
					return genDynamicSuperEntityContext.findByMultiKeys(entityItem.getRefClassId(), entityItem.getRefTypeId(), multiKeys);
				}else{
					// Without a relation description, a collection item gets an empty list and a
					// one-to-one item a new empty super entity with model state NEW.
					if(!DynamicModelUtil.isOneToOne(entityItem)){
						return new ArrayList<IDataModel>();
					}
					GenDynamicSuperEntity genDynamicSuperEntity = new GenDynamicSuperEntity();
					genDynamicSuperEntity.setModelState(DataModelState.NEW);
					return genDynamicSuperEntity;
				}
				
			}else if (entityContext instanceof IDynamicContext) {
				IDynamicContext context = (IDynamicContext)entityContext;
				EntityRelationDescVO relationDesc = entityItem.getEntityRelationDesc();
				// Without a relation description, this branch returns null.
				if(relationDesc != null){
					Object ywid = DynamicModelUtil.getAttribute(model, relationDesc.getFieldName());
					List<Map<String,Object>> multiKeys = new ArrayList<Map<String,Object>>();
					Map<String,Object> map = new HashMap<String,Object>();
					map.put(relationDesc.getForeignFieldName(), ywid);
					multiKeys.add(map);
					return context.findByMultiKeys(entityItem.getRefClassId(), entityItem.getRefTypeId(), multiKeys);
				}
				
			}else if(entityContext instanceof GeneralContext){
				// Only items for which isYwdj is true are supported here; any other item throws.
				if(!GenDynamicMetaModelUtil.isYwdj(entityItem)){
					throw new RuntimeException("主从关系无法确定， 静态实体需要自己构建从关系表数据");
				}
				// A null ywid becomes "-1". The value is parsed as an Integer, so a non-numeric
				// ywid throws NumberFormatException.
				Object ywid = DynamicModelUtil.getAttribute(model, "ywid");
				if(ywid == null){
					ywid = "-1";
				}
				if(ywid!=null){
					IContext context = (GeneralContext)entityContext;	
					Optional opt = context.findOrNew(new Integer(String.valueOf(ywid)));
					// findOrNew's result is unwrapped, and an empty Optional gives null.
					if(opt.isPresent()){
						return opt.get();
					}
					return null;
				}	
			}		
			return null;
		}
		/**
		 * Level -1 selects the default meta model.
		 */
		@Override
		public void findEntityRelas(
				IGenDynamicEntity<?> model, String classId, String typeId) {
			findEntityRelas(model, classId, typeId, -1);
		}
		@Override
		public void findEntityRelas(
				IGenDynamicEntity<?> model, String classId, String typeId, int level) {
			//获取主实体表模板
			MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModelByLevel(classId, typeId, level);
			getGenEntityMultRelaContext().findEntityRelas(model, metaModel);
		}
		/**
		 * A null model is ignored. The meta model is taken without a level, unlike the save and
		 * find paths.
		 */
		@Override
		public void deleteSubTablesData(IGenDynamicEntity<?> model, String classId,
				String typeId) {
			if(model == null){
				return;
			}
			//获取主实体表模板
			MetaModelVO metaModel = GenDynamicMetaModelUtil.getMetaModel(classId, typeId);
			// The master's other entity relations are deleted before its children.
			Serializable gid = ModelContextUtil.getGid(model);
			//关联实体数据删除
			getGenEntityMultRelaContext().deleteModelEntityRelas(gid,metaModel);
			//获取所有的主从关系的属性列表
			List<EntityItemVO> subTableItems = GenDynamicMetaModelUtil.getSubTableItem(metaModel);
			if(CollectionUtils.isEmpty(subTableItems)){//无从表数据
				return;
			}
			// Only the children currently attached to the model are deleted, through deleteList,
			// which also removes the middle-table links.
			for (EntityItemVO entityItemVO : subTableItems) {
				List<Object> dataModel = getSubTableList(entityItemVO,model);
				if(dataModel==null){
					continue;
				}
				deleteList(metaModel,entityItemVO, model, dataModel);							
			}
		}
		/**
		 * 某个主实体对象关联从实体数据
		 * @param item
		 * @param list
		 */
		@Override
		public void saveEntityRelas(EntityItemVO item, List list){
			getGenEntityMultRelaContext().saveEntityRelas(item, list);
		}
		/**
		 * 某个主实体对象删除从实体数据
		 * @param item
		 * @param list
		 */
		@Override
		public void deleteEntityRelas(EntityItemVO item, List list){
			getGenEntityMultRelaContext().deleteEntityRelas(item, list);
		}
}
