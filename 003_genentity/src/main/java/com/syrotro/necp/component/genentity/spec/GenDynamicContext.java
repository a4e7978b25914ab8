/*
 * Generic data-access layer for dynamic entities that are addressed by a classId/typeId pair,
 * optionally with a level. Every persistence call goes through one DAO, which is either looked up
 * in the Spring context or supplied through setDao. Each operation resolves an entity name, hands
 * the work to the DAO or to a Hibernate callback built from ItemCondition lists, and passes
 * sub-table and relation work to the injected reference-entity context. When the subclass carries
 * EventSource, each operation is bracketed by before and after data-access events whose ids come
 * from the model's entity name. The constructors register the model class under its entity name so
 * later lookups can find it.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.core.framework.annotations.Topic;
import com.syrotro.ecp.core.framework.event.EventManager;
import com.syrotro.ecp.core.framework.internal.access.TopicExtAccess;
import com.syrotro.ecp.core.framework.model.DataModelState;
import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.ecp.core.framework.tool.DataModelUtil;
import com.syrotro.ecp.core.framework.tool.QueryOption;
import com.syrotro.ecp.framework.spring.SpringContextHolder;
import com.syrotro.ecp.service.dataaccess.IHibernateCallBack;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.ClassUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.ecp.service.tool.UuidUtil;
import com.syrotro.necp.component.genentity.domain.cons.CommonConDef;
import com.syrotro.necp.component.genentity.domain.model.GenDynamicEntity;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.dynamic.domain.EntityOption;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.entityrelation.context.IGenDynamicRefEntityContext;
import com.syrotro.necp.component.genentity.feature.executor.FeatureBeforeEventSubscriber;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.tool.EntityContexUtil;
import com.syrotro.necp.component.genentity.tool.EntityNameThreadLocalUtil;
import com.syrotro.necp.component.genentity.tool.GenExplainConditionUtil;
import com.syrotro.necp.component.genentity.tool.ItemConditionUtil;
import com.syrotro.necp.core.service.dcispec.DataAccessType;
import com.syrotro.necp.core.service.dcispec.PageModel;
import com.syrotro.necp.core.service.dcispec.annotation.EventSource;
import com.syrotro.necp.core.service.dcispec.event.DataAccessAfterEvent;
import com.syrotro.necp.core.service.dcispec.event.DataAccessBeforeEvent;
import com.syrotro.necp.core.service.function.Optional;
import com.syrotro.necp.core.service.model.StrIdNameModel;
import com.syrotro.necp.core.service.tool.AnnotationUtil;
import com.syrotro.necp.core.service.tool.JpaUtil;
import com.syrotro.necp.core.service.tool.ModelContextUtil;
import com.syrotro.necp.core.service.tool.ModelEventUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Generic over the model type M, its key type ID and the DAO type. Every model this class creates
 * comes from the creator class by reflection, and all storage goes through the dao field.
 */
public class GenDynamicContext<M extends IGenDynamicEntity<ID>, ID extends Serializable, DAO extends IGenAbstractDynamicEntityDao<M, ID>>
		implements IDynamicContext<M, ID> {

	/**
	 * Used only to log generated HQL, and only when info logging is on.
	 */
	private static IEcpLog LOG = EcpLogFactory.getLog(GenDynamicContext.class);

	/**
	 * 存储实例
	 */
	protected DAO dao;

	/**
	 * Replaces the DAO. Every operation reads it through getDao, so the new one is used by all
	 * later calls.
	 */
	public void setDao(DAO newDao) {
		dao = newDao;
	}

	/**
	 * 是否发送事件，由子类继承是否设置
	 */
	protected boolean fireEvent = false;

	/**
	 * 事件名称
	 */
	private String eventId = null;

	/**
	 * Class that newModel instantiates. When it is null, newModel returns null, and the many
	 * callers that call methods on that result would fail.
	 */
	private Class<M> creator;

	/**
	 * Set only by the two-argument constructor, where it is used to look up the DAO bean by type.
	 */
	private Class<DAO> daoCreator;
	
	/**
	 * Field injection runs after construction, so neither constructor can use this field. It is
	 * needed by add, update, the findOrNew family and the ByItem methods.
	 */
	@Autowired
	private IGenDynamicRefEntityContext genDynamicRefEntityContext;

	/**
	 * Takes the DAO and model classes explicitly. The DAO is resolved from the Spring application
	 * context at once, so that context must already be available when this constructor runs.
	 */
	public GenDynamicContext(Class<DAO> newDao, Class<M> newCreator) {
		super();
		// Subclasses turn event firing on by carrying the EventSource annotation. Without it,
		// every method skips both the before and the after events.
		fireEvent = (AnnotationUtil.findClassAnnotation(this,
				EventSource.class) != null);
		this.daoCreator = newDao;
		this.creator = newCreator;
		dao = SpringContextHolder.INSTANCE.getApplicationContext().getBean(daoCreator);
		
		// When the model class carries Topic, its classId and typeId give the entity name under
		// which the class is cached in poClassCache.
		Topic result =  AnnotationUtil.findClassAnnotation(creator, Topic.class);
        if(result != null){
        	String entityName = GenDynamicMetaModelUtil.getEntityName(result.classId(), result.typeId());
            TopicExtAccess.poClassCache.put(entityName, creator);
        }
	}

	@SuppressWarnings("unchecked")
	public GenDynamicContext() {
		super();
		fireEvent = (AnnotationUtil.findClassAnnotation(this,
				EventSource.class) != null);
        Class<M> model = (Class<M>) ClassUtil
                .getAcutalGenericType(this.getClass(), 0);
        this.creator = model;
        Topic result =  AnnotationUtil.findClassAnnotation(model, Topic.class);
        if(result != null){
        	String entityName = GenDynamicMetaModelUtil.getEntityName(result.classId(), result.typeId());
            TopicExtAccess.poClassCache.put(entityName, model);
        }
	}

	/**
	 * Chooses the model that names the events for list operations: the first element, or a fresh
	 * model when the list is null or empty, so that an event id can still be derived.
	 */
	private M getFirstListModel(List<M> modelList) {
		return (modelList != null && modelList.size() > 0) ? modelList.get(0)
				: newModel();
	}

	/**
	 * For GenDynamicSuperEntity models, the entity name is split into classId and typeId. Any
	 * result other than exactly two parts gives an empty event id. A null model fails the
	 * instanceof test, so it takes the last branch, where the fresh model from newModel names the
	 * event.
	 */
	protected String getBeforeEventId(M model) {
		M tmpModel = model;
		if (tmpModel == null) {
			tmpModel = newModel();
		}
		if(model instanceof GenDynamicSuperEntity){
			String[] classIdTypeId = GenDynamicMetaModelUtil.getClassIdTypeId(tmpModel.getEntityName());
			if(classIdTypeId != null && classIdTypeId.length == 2){
				// 实体映射在首个前置事件之后才加载（加载时登记特性订阅者），故在此登记
				EventManager.subscriberEvent(ModelEventUtil.getBeforeEventId(classIdTypeId[0], classIdTypeId[1]), new FeatureBeforeEventSubscriber(), false);
				return ModelEventUtil.getBeforeEventId(classIdTypeId[0], classIdTypeId[1]);
			}else{
				return "";
			}
		}else{
			return ModelEventUtil.getBeforeEventId(tmpModel);
		}
	}

	/**
	 * Mirrors getBeforeEventId, including the empty id when the entity name does not split into
	 * two parts, but registers no subscriber.
	 */
	protected String getAfterEventId(M model) {
		M tmpModel = model;
		if (tmpModel == null) {
			tmpModel = newModel();
		}
		if(model instanceof GenDynamicSuperEntity){
			String[] classIdTypeId = GenDynamicMetaModelUtil.getClassIdTypeId(tmpModel.getEntityName());
			if(classIdTypeId != null && classIdTypeId.length == 2){
				return ModelEventUtil.getAfterEventId(classIdTypeId[0], classIdTypeId[1]);
			}else{
				return "";
			}
		}else{
			return ModelEventUtil.getAfterEventId(tmpModel);
		}
	}

	protected DAO getDao() {
		return dao;
	}

	/**
	 * Reflection failures are printed and swallowed, so the caller gets null instead of an
	 * exception.
	 */
	protected M newModel() {
		M result = null;
		if (this.creator != null) {
			try {
				result = this.creator.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			result = null;
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	protected String getEventId() {
		if (eventId == null) {
			Class<M> model = (Class<M>) ClassUtil
					.getAcutalGenericType(this.getClass(), 0);
			eventId = model.getName();
		}
		return eventId;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void add(M model) {
		
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(model)), model, DataAccessType.Add);
		}
		// An existing gid is kept, whether it came from the caller or from a before-event
		// listener. Only a missing gid gets a fresh UUID.
		if(model.getGid() == null){
			model.setGid(UuidUtil.newUUID());
		}
		genDynamicRefEntityContext.saveSubTablesData(model);
		getDao().save(model);
		if (fireEvent) {
			ModelEventUtil.fireEvent(
					new DataAccessAfterEvent(this, this.getAfterEventId(model)),
					model, DataAccessType.Add);
		}

	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public ID addAndReturn(M model, String retPropName) {
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(model)), model, DataAccessType.Add);
		}
		M retModel = getDao().save(model);
		if (fireEvent) {
			ModelEventUtil.fireEvent(
					new DataAccessAfterEvent(this, this.getAfterEventId(model)),
					model, DataAccessType.Add);
		}
		if (StringUtil.isNotEmptyString(retPropName)){
			return (ID) DataModelUtil.getAttribute(retModel, retPropName);
		}else{
			return null;
		}
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public long addList(List<M> modelList) {
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Add);
		}
		if (modelList != null && modelList.size() > 0) {
			getDao().saveAll(modelList);
		}
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Add);
		}

		return modelList == null ? 0 : modelList.size();
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public List<ID> addListAndReturn(List<M> modelList, String retPropName) {
		if (modelList != null && modelList.size() > 0) {
			if (fireEvent) {
				ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this,
						this.getBeforeEventId(getFirstListModel(modelList))),
						modelList, DataAccessType.Add);
			}
			Collection<M> retList = getDao().saveAll(modelList);
			if (fireEvent) {
				ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
						this.getAfterEventId(getFirstListModel(modelList))),
						modelList, DataAccessType.Add);
			}
			List<ID> resultList = new ArrayList<ID>();
			for (int i = 0; i < retList.size(); i++) {
				resultList.add((ID) DataModelUtil.getAttribute(modelList.get(i),retPropName));
			}

			return resultList;
		}
		return null;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public long update(M model) {
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(model)), model, DataAccessType.Update);
		}
		genDynamicRefEntityContext.saveSubTablesData(model);
		getDao().update(model);
		if (fireEvent) {
			ModelEventUtil.fireEvent(
					new DataAccessAfterEvent(this, this.getAfterEventId(model)),
					model, DataAccessType.Update);
		}
		return 1;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public long updateList(List<M> modelList) {
		if (modelList == null || modelList.size() == 0) {
			return 0;
		}
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Update);
		}
		getDao().update(modelList);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Update);
		}
		return modelList.size();
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public long delete(M model) {
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(model)), model, DataAccessType.Delete);
		}
		getDao().delete(model);
		if (fireEvent) {
			ModelEventUtil.fireEvent(
					new DataAccessAfterEvent(this, this.getAfterEventId(model)),
					model, DataAccessType.Delete);
		}
		return 1;
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public long deleteByKey(String classId, String typeId, ID key) {
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(newModel())), key,
					DataAccessType.Delete);
		}
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		getDao().deleteById(entityName, key);
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(newModel())), key,
					DataAccessType.Delete);
		}
		return 1;
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void deleteByKeys(String classId, String typeId, List<ID> keys) {
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(newModel())), keys,
					DataAccessType.Delete);
		}
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		getDao().deleteByPrimaryKeys(entityName, keys);
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(newModel())), keys,
					DataAccessType.Delete);
		}
	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public long deleteList(List<M> modelList) {
		if (modelList == null || modelList.size() == 0) {
			return 0;
		}else{
			// Filled in before the events because getBeforeEventId and getAfterEventId derive
			// dynamic-entity ids from getEntityName.
			GenDynamicMetaModelUtil.setEntityName(modelList);
		}
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Delete);
		}
		getDao().deleteAll(modelList);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Delete);
		}

		return modelList.size();
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(M model) {
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(model)), model, DataAccessType.Update);
		}
		getDao().save(model);
		if (fireEvent) {
			ModelEventUtil.fireEvent(
					new DataAccessAfterEvent(this, this.getAfterEventId(model)),
					model, DataAccessType.Update);
		}

	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveList(List<M> modelList) {
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Update);
		}
		getDao().saveAll(modelList);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Update);
		}
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public Optional<M> findOrNew(String classId, String typeId, ID key) {
		return findOrNew(classId, typeId, -1, key);
	}
	
	@Override
	@Transactional
	public Optional<M> findOrNew(String classId, String typeId, int level, ID key) {
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId, level);
		Optional<M> ret = null;
		M model;
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(newModel())), key,
					DataAccessType.Query);
		}
		if (key == null) {
			model = newModel();
			// newModel may already set a gid, so only a missing one is replaced.
			if (model.getGid() == null) {
				model.setGid(UuidUtil.newUUID());
			}
			model.setModelState(DataModelState.NEW);
			model.setEntityName(entityName);
			ret = Optional.of(model);
		} else {
			ret = getDao().findById(entityName, key);
			if (!ret.isPresent()) {
				model = newModel();
				if (model.getGid() == null) {
					model.setGid(UuidUtil.newUUID());
				}
				model.setModelState(DataModelState.NEW);
				model.setEntityName(entityName);
				ret = Optional.of(model);
			}else{
				M m = ret.get();
				m.setEntityName(entityName);
				// Relations are loaded before the evict call, while the row still comes from this
				// DAO lookup.
				genDynamicRefEntityContext.findEntityRelas(m, classId, typeId, level);
				getDao().evict(m);
			}
			if (fireEvent) {
				ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
						this.getAfterEventId(ret.orElse(newModel()))),
						ret.orElse(null), DataAccessType.Query);
			}
		}
		return ret;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public Optional<M> findOrNewWithSub(String classId, String typeId, ID key) {
		return findOrNewWithSub(classId, typeId, -1, key);
	}

	@Override
	@Transactional
	public Optional<M> findOrNewWithSub(String classId, String typeId, int level, ID key) {
		Optional<M> ret = findOrNew(classId, typeId, level, key);
		if(ret.isPresent()){
			M m = ret.get();
			genDynamicRefEntityContext.findSubTablesData(m, classId, typeId, level);
		}
		return ret;
	}

	@Override
	public Optional<M> findOrNewWithSub(String classId, String typeId, ID key, EntityOption option) {
		// A null option maps to the default level of -1.
		int level = option == null ? -1 : option.getLevel();
		return findOrNewWithSub(classId, typeId, level, key);
	}
	
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public Optional<M> find(String classId, String typeId, ID key) {
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(newModel())), key,
					DataAccessType.Query);
		}
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		
		Optional<M> result = getDao().findById(entityName, key);
		
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(result.orElse(newModel()))),
					result.orElse(null), DataAccessType.Query);
		}

		return result;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean exists(String classId, String typeId, ID key) {
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(newModel())), key,
					DataAccessType.Query);
		}
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		
		boolean result = getDao().existsById(entityName, key);
		
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(newModel())), key,
					DataAccessType.Query);
		}

		return result;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public List<M> findAll(String classId, String typeId, Iterable<ID> ids) {
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this,
					this.getBeforeEventId(newModel())), ids,
					DataAccessType.Query);
		}
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		
		List<M> result = getDao().findAllById(entityName, ids);
		
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(getFirstListModel(result))), result,
					DataAccessType.Query);
		}

		return result;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public Page<M> findWithPage(M model, Pageable pageable) {
		String entityName = model.getEntityName();
		if(StringUtil.isEmptyString(entityName)){
			entityName = EntityNameThreadLocalUtil.get();
		}
		Page<M> result = getDao().findAll(entityName, pageable);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(getFirstListModel(result.getContent()))), result.getContent(),
					DataAccessType.Query);
		}
		return result;
	}

	@Transactional(propagation = Propagation.SUPPORTS)
	public Page<M> findAll(M model, Pageable pageable) {
		Page<M> result = getDao().findAll(model.getEntityName(), pageable);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(getFirstListModel(result.getContent()))), result.getContent(),
					DataAccessType.Query);
		}
		return result;
	}
	
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public List<M> findTop1000(M model, Map<String, Object> filter,
			String sort, String dsc) {
		int page = 0;
		int pageSize = CommonConDef.MAX_COUNT;
		PageModel<M> result = findListWithPage(model, filter, page, pageSize, sort, dsc);
		return result.getContent();
	}
	
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public PageModel<M> findListWithPage(M model, Map<String, Object> filter,
			int page, int pageSize, String sort, String dsc) {
		Pageable pageable = JpaUtil.buildPageable(page, pageSize, sort, dsc);

		Page<M> pageData = null;
		if (filter != null && filter.size() >= 1) {
			List<ItemCondition> conditions = ItemConditionUtil.createEqs(filter);
			pageData = new PageImpl<M>(findPageByContionsWithSort(model.getEntityName(), conditions,
					pageable.getPageNumber(), pageable.getPageSize(), sort, dsc), pageable, findCountByConditons(model.getEntityName(), conditions));
		} else {
			pageData = findAll(model, pageable);
		}
		return new PageModel<M>(pageData, page, pageSize);
	}

	@Override
	public List<M> findOnePageData(M model, Pageable pageable) {
		Page<M> result = getDao().findAll(model.getEntityName(), pageable);
		List<M> resultList = result.getContent();
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(getFirstListModel(resultList))), resultList,
					DataAccessType.Query);
		}
		return resultList;
	}
	
	@Override
	public List<M> findPage(M model, int page, int pageSize) {
		// A page of 0 is treated as 1. The adjusted value goes into both the pageable and the
		// PageModel.
		int pageParam = (page == 0) ? 1 : page;
		Pageable pageable = JpaUtil.buildPageable(pageParam, pageSize,
				"", null);
		Page<M> pageData = findWithPage(model, pageable);
		PageModel<M> result = new PageModel<M>(pageData, pageParam, pageSize);
		return result.getContent();
	}

	@Override
	public List<M> findListOnePageData(M model, Map<String, Object> filter,
			int page, int pageSize, String sort, String dsc) {
		Pageable pageable = JpaUtil.buildPageable(page, pageSize, sort, dsc);

		Page<M> pageData = null;
		if (filter != null && filter.size() >= 1) {
			pageData = new PageImpl<M>(findPageByContionsWithSort(model.getEntityName(), ItemConditionUtil.createEqs(filter),
					pageable.getPageNumber(), pageable.getPageSize(), sort, dsc));
		} else {
			pageData = findAll(model, pageable);
		}
		PageModel<M> result = new PageModel<M>(pageData, page, pageSize);
		return result.getContent();
	}

	@Override
	public List<StrIdNameModel> findStrIdNameList(M model, List<String> gids) {
		return getDao().findStrIdNameList(model, gids);
	}

	@Override
	public List<StrIdNameModel> findStrIdNameList(List<String> gids) {
		return findStrIdNameList(newModel(), gids);
	}

	@Override
	public List<StrIdNameModel> findFullDcStrIdNameList(String classId, String typeId, List<String> gids) {
		return getDao().findFullDcStrIdNameList(classId, typeId, gids);
	}
	
	@Override
	public List<M> findPageByCondition(List<ItemCondition> conditions, int page, int pageSize) {
		String entityName = getCurEntityName();
		return findPageByConditions(entityName, conditions, page, pageSize);
	}

	@SuppressWarnings("unchecked")
	private String getCurEntityName() {
		M model = newModel();
		String entityName = model.getEntityName();
		if(StringUtil.isEmptyString(entityName)){
			entityName = EntityNameThreadLocalUtil.get();
		}
		return entityName;
	}
	
	@Override
	public long findCountByCondition(List<ItemCondition> conditions) {
		String entityName = getCurEntityName();
		return findCountByConditons(entityName, conditions);
	}
	
	@SuppressWarnings("unchecked")
	private long findCountByConditons(final String entityName, List<ItemCondition> conditions) {
		QueryOption queryOption = GenExplainConditionUtil.explainConditionOption(conditions);
		String filters = queryOption.getHql();
		final Map<String, Object> param = queryOption.getParam();
		final String hql = "select count(*) from " + entityName + ItemConditionUtil.createWhereCondition(filters);
		Object result =  getDao().doInHibernate(entityName, new IHibernateCallBack(){
			@Override
			public Object execute(Session session) {
				Query query = EntityContexUtil.createQuery(hql, param, session);
				return query.uniqueResult();
			}
		});
		return (result == null) ? (long)0 : Long.valueOf(result.toString());
	}

	public List<M> findPageByConditionsWithSort(String classId, String typeId, List<ItemCondition> conditions, int page, int pageSize,
			String sort, String dsc) {
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		return findPageByContionsWithSort(entityName, conditions, page, pageSize, sort, dsc);
	}
	
	/**
	 * Uses the entity name from getCurEntityName instead of a classId/typeId pair.
	 */
	public List<M> findPageByConditionsWithSort(List<ItemCondition> conditions, int page, int pageSize, String sort, String dsc) {
		String entityName = getCurEntityName();
		return findPageByContionsWithSort(entityName, conditions, page, pageSize, sort, dsc);
	}
	
	/**
	 * Overload without a direction, which defaults to "asc".
	 */
	public List<M> findPageByConditionsWithSort(List<ItemCondition> conditions, int page, int pageSize, String sort) {
		String entityName = getCurEntityName();
		return findPageByContionsWithSort(entityName, conditions, page, pageSize, sort, "asc");
	}
	@SuppressWarnings("unchecked")
	private List<M> findPageByContionsWithSort(final String entityName, List<ItemCondition> conditions, final int page, final int pageSize,
			String sort, String dsc){
		QueryOption queryOption = GenExplainConditionUtil.explainConditionOption(conditions);
		String filters = queryOption.getHql();
		final Map<String, Object> param = queryOption.getParam();
		
		QueryOption orderOption = GenExplainConditionUtil.explainSort(sort, dsc);
		final String hql = " from " + entityName + ItemConditionUtil.createWhereCondition(filters) + orderOption.getHql();
		
		if(LOG.isInfoEnabled()){
			LOG.info(hql);
		}
		
		Object result =  getDao().doInHibernate(entityName, new IHibernateCallBack(){
			@Override
			public Object execute(Session session) {
				Query query = EntityContexUtil.createQuery(hql, param, session);
				query.setFirstResult(page * pageSize);
				query.setMaxResults(pageSize);
				return query.list();
			}
		});
		List<M> modelResult = (List<M>) result;
		GenDynamicMetaModelUtil.setEntityName(entityName, modelResult);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(getFirstListModel(modelResult))), modelResult,
					DataAccessType.Query);
		}
		return modelResult;
	}
	
	@SuppressWarnings("unchecked")
	private List<M> findPageByConditions(final String entityName, List<ItemCondition> conditions, final int page, final int pageSize) {
		QueryOption queryOption = GenExplainConditionUtil.explainConditionOption(conditions);
		String filters = queryOption.getHql();
		final Map<String, Object> param = queryOption.getParam();
		
		final String hql = " from " + entityName + ItemConditionUtil.createWhereCondition(filters);
		
		if(LOG.isInfoEnabled()){
			LOG.info(hql);
		}
		
		Object result =  getDao().doInHibernate(entityName, new IHibernateCallBack(){
			@Override
			public Object execute(Session session) {
				Query query = EntityContexUtil.createQuery(hql, param, session);
				query.setFirstResult(page * pageSize);
				query.setMaxResults(pageSize);
				return query.list();
			}
		});
		List<M> modelResult = (List<M>) result;
		GenDynamicMetaModelUtil.setEntityName(entityName, modelResult);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this,
					this.getAfterEventId(getFirstListModel(modelResult))), modelResult,
					DataAccessType.Query);
		}
		return modelResult;
	}

	@Override
	public List<M> findByMultiKeys(String classId, String typeId, List<Map<String, Object>> multiKeys) {
		// Stamps the resolved entity name on every returned model. No events fire here.
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		List<M> models = getDao().findByMultiKeys(entityName, multiKeys);
		for(M m : models){
			m.setEntityName(entityName);
		}
		return models;
	}
		
	@Override
	public ID saveModel(M model) {
		Object modelState = DataModelUtil.getAttribute(model, "modelState");
		if (modelState != null) {
			int state = Integer.parseInt(String.valueOf(modelState));
			if (DataModelState.isNew(state)) {
				add(model);
			} else if (DataModelState.isModify(state) || DataModelState.isModifySub(state)) {
				update(model);
			} else if (DataModelState.isDelete(state)) {
				delete(model);
			}
		}
		return ModelContextUtil.getGid(model);
	}

	@Override
	public Class<?> getModelClass() {
		return newModel().getClass();
	}

	@Override
	public void deleteWithSub(String classId, String typeId, ID gid) {
		Optional<M> optional = this.findOrNewWithSub(classId, typeId, gid);
		M model = optional.orElse(null);
		if(model == null){
			return ;
		}
		if(DataModelState.isNew(model.getModelState())){
			return ;
		}
		genDynamicRefEntityContext.deleteSubTablesData(model, classId, typeId);
		this.delete(model);
	}

	@Override
	public void saveListByItem(EntityItemVO item, List<M> list) {
		genDynamicRefEntityContext.saveEntityRelas(item, list);
		saveList(list);
	}

	@Override
	public void deleteListByItem(EntityItemVO item, List<M> list) {
		genDynamicRefEntityContext.deleteEntityRelas(item, list);
		deleteList(list);
	}

	@Override
	public void updateListByItem(EntityItemVO item, List<M> list) {
		genDynamicRefEntityContext.saveEntityRelas(item, list);
		updateList(list);
	}

	@Override
	public List<M> findPageByConditions(String classId, String typeId, List<ItemCondition> conditions, int page, int pageSize) {
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		return findPageByConditions(entityName, conditions, page, pageSize);
	}

	@Override
	public long findCountByConditions(String classId, String typeId, List<ItemCondition> conditions) {
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		return findCountByConditons(entityName, conditions);
	}

	@Override
	public PageModel<M> findOnePageByConditions(String classId, String typeId, List<ItemCondition> conditions, int pageSize) {
		return null;
	}

	/**
	 * Uses the same state dispatch as saveModel. saveReturn calls it to get the gid to reload.
	 */
	private ID saveObj(M model){
		Object modelState = DataModelUtil.getAttribute(model, "modelState");
		if (modelState != null) {
			int state = Integer.parseInt(String.valueOf(modelState));
			if (DataModelState.isNew(state)) {
				add(model);
			} else if (DataModelState.isModify(state) || DataModelState.isModifySub(state)) {
				update(model);
			} else if (DataModelState.isDelete(state)) {
				delete(model);
			}
		}
		return ModelContextUtil.getGid(model);
	}
	
	@SuppressWarnings("unchecked")
	public M saveReturn(M model) {
		ID gid = saveObj(model);
		Topic result =  AnnotationUtil.findClassAnnotation(model, Topic.class);
		String classId, typeId, entityName;
		int level = -1;
		if(result == null){
			entityName = ((GenDynamicSuperEntity) model).getEntityName();
			classId = GenDynamicMetaModelUtil.getClassId(entityName);
			typeId = GenDynamicMetaModelUtil.getTypeId(entityName);
			level = GenDynamicMetaModelUtil.getLevel(entityName);
		}else{
			entityName = ((GenDynamicEntity) model).getEntityName();
			classId = result.classId();
			typeId = result.typeId();
			level = GenDynamicMetaModelUtil.getLevel(entityName);
		}
		Optional<M> optional = findOrNewWithSub(classId, typeId, level, gid);
		return optional.orElse(null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<M> findByConditions(String classId, String typeId, List<ItemCondition> conditions) {
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		
		QueryOption queryOption = GenExplainConditionUtil.explainConditionOption(conditions);
		String filters = queryOption.getHql();
		final Map<String, Object> param = queryOption.getParam();
		final String hql = " from " + entityName + ItemConditionUtil.createWhereCondition(filters);
		
		if(LOG.isInfoEnabled()){
			LOG.info(hql);
		}
		
		Object result =  getDao().doInHibernate(entityName, new IHibernateCallBack(){
			@Override
			public Object execute(Session session) {
				Query query = EntityContexUtil.createQuery(hql, param, session);
				return query.list();
			}
		});
		
		return (List<M>) result;
	}
	
}
