/*
 * Wraps a DAO of gid-keyed entities with add, update, delete, save, find and paged or
 * condition-based query operations. Each operation resolves an entity name either from the model
 * or from a class id and type id pair. When the concrete class carries EventSource, writes and
 * most reads fire a before event and an after event around the DAO call. Event ids come from a
 * model instance, which newModel supplies when the caller gives none. The constructors record the
 * model class in the topic cache under its generated entity name. Condition queries turn
 * ItemCondition lists into HQL with named parameters and run it inside the DAO's Hibernate session
 * callback, paging it through first-result and max-results.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.core.framework.annotations.Topic;
import com.syrotro.ecp.core.framework.internal.access.TopicExtAccess;
import com.syrotro.ecp.core.framework.model.DataModelState;
import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.ecp.core.framework.tool.DataModelUtil;
import com.syrotro.ecp.core.framework.tool.ExplainConditionUtil;
import com.syrotro.ecp.core.framework.tool.QueryOption;
import com.syrotro.ecp.framework.spring.SpringContextHolder;
import com.syrotro.ecp.service.dataaccess.IHibernateCallBack;
import com.syrotro.ecp.service.entity.EntityHelper;
import com.syrotro.ecp.service.tool.ClassUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.ecp.service.tool.UuidUtil;
import com.syrotro.necp.component.genentity.domain.cons.CommonConDef;
import com.syrotro.necp.component.genentity.domain.model.IGenGidDynamicEntity;
import com.syrotro.necp.component.genentity.dynamic.domain.EntityOption;
import com.syrotro.necp.component.genentity.entityrelation.context.IGenDynamicRefEntityContext;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.tool.EntityContexUtil;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Generic over the model M, its id type ID, an OID type that the model interface also takes, and
 * the DAO type. Subclasses either pass the DAO and model classes to the two-argument constructor,
 * or use the no-argument one, which resolves the model class with ClassUtil.getAcutalGenericType
 * at index 0.
 */
public class GenGidDynamicContext<M extends IGenGidDynamicEntity<ID, OID>, ID extends Serializable, OID extends Serializable, DAO extends IGenGidDynamicEntityDao<M, ID, OID>>
		implements IDynamicContext<M, ID> {

	/**
	 * Injected by Spring; the two-argument constructor also assigns it from the application
	 * context, so it is set as soon as that constructor returns.
	 */
	@Autowired
	private DAO dao;

	/**
	 * True only when an EventSource class annotation is found for this instance; every event block
	 * below checks it, so a context without the annotation dispatches no events at all.
	 */
	private boolean fireEvent = false;

	/**
	 * Filled lazily by getEventId with the model class name and reused on later calls.
	 */
	private String eventId = null;

	/**
	 * Model class that newModel instantiates reflectively; while it is null, newModel returns
	 * null.
	 */
	private Class<M> creator;

	private Class<DAO> daoCreator;

	@Autowired
	private IGenDynamicRefEntityContext genDynamicRefEntityContext;

	public GenGidDynamicContext(Class<DAO> newDao, Class<M> newCreator) {
		// The lookup is done on this, so an annotation on the concrete subclass turns events on
		// for every inherited operation.
		this.fireEvent = AnnotationUtil.findClassAnnotation(this, EventSource.class) != null;
		daoCreator = newDao;
		creator = newCreator;

		// Looked up by the DAO class, so the DAO is usable without relying on field injection
		// having run.
		dao = SpringContextHolder.INSTANCE.getApplicationContext().getBean(daoCreator);

		// Models without a Topic annotation are not registered; those with one are stored under
		// the entity name built from the Topic's classId and typeId, so lookups by that name in
		// poClassCache resolve to this model class.
		Topic result = AnnotationUtil.findClassAnnotation(creator, Topic.class);
		if (result != null) {
			String entityName = EntityHelper.generateEntityName(result.classId(), result.typeId());
			TopicExtAccess.poClassCache.put(entityName, creator);
		}

	}

	/**
	 * In this form the model class comes from the subclass's generic declaration, and the DAO is
	 * set only by field injection, so getDao returns null until Spring has injected it.
	 */
	@SuppressWarnings("unchecked")
	public GenGidDynamicContext() {
		this.fireEvent = AnnotationUtil.findClassAnnotation(this, EventSource.class) != null;

		Class<M> model = (Class<M>) ClassUtil.getAcutalGenericType(this.getClass(), 0);
		creator = model;

		Topic result = AnnotationUtil.findClassAnnotation(model, Topic.class);
		if (result != null) {
			String entityName = EntityHelper.generateEntityName(result.classId(), result.typeId());
			TopicExtAccess.poClassCache.put(entityName, model);
		}
	}

	protected DAO getDao() {
		return this.dao;
	}

	/**
	 * Calls the no-argument constructor of creator; any exception is printed and swallowed, so
	 * callers get null both when creator is null and when instantiation fails.
	 */
	protected M newModel() {
		M result = null;
		if (creator != null) {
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

	/**
	 * Computed once from the generic model class name; the cached value is returned afterwards.
	 */
	protected String getEventId() {
		if (eventId == null) {
			@SuppressWarnings("unchecked")
			Class<M> model = (Class<M>) ClassUtil.getAcutalGenericType(this.getClass(), 0);
			eventId = model.getName();
		}
		return eventId;
	}

	/**
	 * Supplies only the model used to derive an event id for list events; a null or empty list
	 * falls back to a fresh instance so the id can still be computed.
	 */
	private M getFirstListModel(List<M> modelList) {
		return (modelList != null && modelList.size() > 0 ? modelList.get(0) : newModel());
	}

	/**
	 * A null model is replaced by a fresh instance, because ModelEventUtil derives the id from a
	 * model object.
	 */
	protected String getBeforeEventId(M model) {
		M tmpModel = model;
		if (tmpModel == null) {
			tmpModel = newModel();
		}
		return ModelEventUtil.getBeforeEventId(tmpModel);
	}

	/**
	 * Same substitution as getBeforeEventId, for the after event id.
	 */
	protected String getAfterEventId(M model) {
		M tmpModel = model;
		if (tmpModel == null) {
			tmpModel = newModel();
		}
		return ModelEventUtil.getAfterEventId(tmpModel);
	}

	/**
	 * 添加一个实体
	 *
	 * @param model
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void add(M model) {
		// The before event fires ahead of gid assignment, so listeners see the gid exactly as the
		// caller set it, possibly null.
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this, getBeforeEventId(model)), model,
					DataAccessType.Add);
		}
		// Only a missing gid is filled with a new UUID; a caller-supplied gid is kept and saved
		// unchanged.
		if (model.getGid() == null) {
			model.setGid(UuidUtil.newUUID());
		}
		getDao().save(model);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(model)), model,
					DataAccessType.Add);
		}
	}

	/**
	 * Reads the property named retPropName from the entity that the DAO's save returns and casts
	 * it to ID; a null or empty name returns null after saving. The gid is left as the caller set
	 * it.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public ID addAndReturn(M model, String retPropName) {
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this, getBeforeEventId(model)), model,
					DataAccessType.Add);
		}
		M retModel = getDao().save(model);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(model)), model, DataAccessType.Add);
		}

		if (StringUtil.isNotEmptyString(retPropName)) {
			return (ID) DataModelUtil.getAttribute(retModel, retPropName);
		} else {
			return null;
		}
	}

	/**
	 * 添加一串实体
	 *
	 * @param modelList
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public long addList(List<M> modelList) {
		// With a null or empty list, both events still fire, with a fresh model for the event id,
		// while the DAO call is skipped and 0 is returned.
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this, getBeforeEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Add);
		}
		if (modelList != null && modelList.size() > 0) {
			getDao().saveAll(modelList);
		}
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Add);
		}
		// The count is the input list size, not a figure reported by the DAO.
		return modelList == null ? 0 : modelList.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public List<ID> addListAndReturn(List<M> modelList, String retPropName) {
		// A null or empty list returns null without saving and without firing any event.
		if (modelList != null && modelList.size() > 0) {
			if (fireEvent) {
				ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this, getBeforeEventId(getFirstListModel(modelList))),
						modelList, DataAccessType.Add);
			}
			Collection<M> retList = getDao().saveAll(modelList);
			if (fireEvent) {
				ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(getFirstListModel(modelList))),
						modelList, DataAccessType.Add);
			}
			// Entry i of the result is the retPropName value read from modelList element i, cast
			// to ID.
			List<ID> resultList = new ArrayList<ID>();
			for (int i = 0; i < retList.size(); i++) {
				resultList.add((ID) DataModelUtil.getAttribute(modelList.get(i), retPropName));
			}
			return resultList;
		}
		return null;
	}

	/**
	 * 更新一个实体
	 *
	 * @param model
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public long update(M model) {
		// Always returns 1, whatever the DAO affected.
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this, getBeforeEventId(model)), model,
					DataAccessType.Update);
		}
		getDao().update(model);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(model)), model,
					DataAccessType.Update);
		}
		return 1;
	}

	/**
	 * 更新一串实体
	 *
	 * @param modelList
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public long updateList(List<M> modelList) {
		// A null or empty list returns 0 with no events; otherwise the list goes through saveAll,
		// not the single-entity update.
		if (modelList == null || modelList.size() == 0) {
			return 0;
		}
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this, getBeforeEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Update);
		}
		getDao().saveAll(modelList);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Update);
		}
		return modelList.size();
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public long delete(M model) {
		// Always returns 1; the before and after events both carry the model and the Delete type.
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this, getBeforeEventId(model)), model,
					DataAccessType.Delete);
		}
		getDao().delete(model);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(model)), model,
					DataAccessType.Delete);
		}
		return 1;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public long deleteByKey(String classId, String typeId, ID key) {
		// Id events carry the key instead of a model, and the event id comes from a fresh instance
		// because no entity is loaded.
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this, getBeforeEventId(newModel())), key,
					DataAccessType.Delete);
		}

		// The DAO is told which entity name to delete from, resolved from classId and typeId
		// rather than from the model class.
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);

		getDao().deleteById(entityName, key);
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessAfterEvent(this, getAfterEventId(newModel())), key,
					DataAccessType.Delete);
		}
		return 1;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteByKeys(String classId, String typeId, List<ID> keys) {
		// The whole key list goes into one event pair and one DAO call, and no count is returned.
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this, getBeforeEventId(newModel())), keys,
					DataAccessType.Delete);
		}

		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);

		getDao().deleteByPrimaryKeys(entityName, keys);
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessAfterEvent(this, getAfterEventId(newModel())), keys,
					DataAccessType.Delete);
		}
	}

	/**
	 * 删除一串实体
	 *
	 * @param modelList
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public long deleteList(List<M> modelList) {
		// A null or empty list returns 0 with no events; otherwise the returned count is the list
		// size.
		if (modelList == null || modelList.size() == 0) {
			return 0;
		}

		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this, getBeforeEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Delete);
		}
		getDao().deleteAll(modelList);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Delete);
		}
		return modelList.size();
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void save(M model) {
		// Events are typed Update, whatever the DAO's save does with the model.
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this, getBeforeEventId(model)), model,
					DataAccessType.Update);
		}
		getDao().save(model);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(model)), model,
					DataAccessType.Update);
		}
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveList(List<M> modelList) {
		// Unlike updateList, there is no empty check: the list is passed to saveAll as given and
		// both events fire even for an empty list.
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this, getBeforeEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Update);
		}
		getDao().saveAll(modelList);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(getFirstListModel(modelList))),
					modelList, DataAccessType.Update);
		}
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public Optional<M> findOrNew(String classId, String typeId, ID key) {
		// The after event fires only on a hit. On a miss, a fresh model gets a new UUID gid and
		// the NEW state and is returned without being persisted, so a returned Optional is present
		// either way.
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this, getBeforeEventId(newModel())), key,
					DataAccessType.Query);
		}
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);

		Optional<M> ret = getDao().findById(entityName, key);
		if (ret.isPresent() && fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(ret.orElse(newModel()))),
					ret.orElse(null), DataAccessType.Query);
		}
		if (ret.isPresent()) {
			return ret;
		} else {
			M model = newModel();
			model.setGid(UuidUtil.newUUID());
			model.setModelState(DataModelState.NEW);
			return Optional.of(model);
		}
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public Optional<M> findOrNewWithSub(String classId, String typeId, ID key) {
		// No sub-entities are loaded separately; this delegates to findOrNew.
		return findOrNew(classId, typeId, key);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public Optional<M> find(String classId, String typeId, ID key) {
		// The DAO's Optional is returned unchanged, and an empty result fires no after event.
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this, getBeforeEventId(newModel())), key,
					DataAccessType.Query);
		}
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);

		Optional<M> result = getDao().findById(entityName, key);
		if (result.isPresent() && fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(result.orElse(newModel()))),
					result.orElse(null), DataAccessType.Query);
		}

		return result;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean exists(String classId, String typeId, ID key) {
		// Both events fire whatever the outcome, carrying only the key.
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this, getBeforeEventId(newModel())), key,
					DataAccessType.Query);
		}
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);

		boolean result = getDao().existsById(entityName, key);

		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessAfterEvent(this, getAfterEventId(newModel())), key,
					DataAccessType.Query);
		}
		return result;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public List<M> findAll(String classId, String typeId, Iterable<ID> ids) {
		// The after event fires even for an empty result, using a fresh model for its id.
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this, getBeforeEventId(newModel())), ids,
					DataAccessType.Query);
		}
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);

		List<M> result = getDao().findAllById(entityName, ids);

		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(getFirstListModel(result))), result,
					DataAccessType.Query);
		}
		return result;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public Page<M> findWithPage(M model, Pageable pageable) {
		Page<M> result = getDao().findAll(model.getEntityName(), pageable);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(getFirstListModel(result.getContent()))), result.getContent(),
					DataAccessType.Query);
		}
		return result;
	}

	/**
	 * Same body as findWithPage, but it is not an interface override.
	 */
	@Transactional(propagation = Propagation.SUPPORTS)
	public Page<M> findAll(M model, Pageable pageable) {
		Page<M> result = getDao().findAll(model.getEntityName(), pageable);
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(getFirstListModel(result.getContent()))), result.getContent(),
					DataAccessType.Query);
		}
		return result;
	}

	/**
	 * 查找
	 *
	 * @param model
	 * @return 最多1000条记录
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public List<M> findTop1000(M model, Map<String, Object> filter, String sort, String dsc) {
		// Requests page 0 with CommonConDef.MAX_COUNT rows, so the cap is whatever that constant
		// holds.
		int page = 0;
		int pageSize = CommonConDef.MAX_COUNT;
		PageModel<M> result = this.findListWithPage(model, filter, page, pageSize, sort, dsc);
		return result.getContent();
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public PageModel<M> findListWithPage(M model, Map<String, Object> filter, int page, int pageSize, String sort,
			String dsc) {
		// An empty or null filter runs a plain paged findAll. Otherwise each filter entry becomes
		// an equality condition, the rows come from the HQL page query, and a separate count query
		// with the same conditions gives PageImpl its total.
		Pageable pageable = JpaUtil.buildPageable(page, pageSize, sort, dsc);
		Page<M> pageData = null;
		if (filter == null || filter.size() < 1) {
			pageData = getDao().findAll(model.getEntityName(), pageable);
		} else {
			List<ItemCondition> conditions = ItemConditionUtil.createEqs(filter);
			pageData = new PageImpl<M>(findPageByConditions(model.getEntityName(), conditions,
					pageable.getPageNumber(), pageable.getPageSize()), pageable, findCountByConditons(model.getEntityName(), conditions));
		}
		// PageModel is built from the caller's page and pageSize, not from values read back from
		// pageable.
		PageModel<M> result = new PageModel<M>(pageData, page, pageSize);
		if (this.fireEvent) {
			ModelEventUtil.fireEvent(
					new DataAccessAfterEvent(this, this.getAfterEventId(this.getFirstListModel(result.getContent()))),
					result.getContent(), DataAccessType.Query);

		}
		return result;
	}

	@Override
	public List<M> findPage(M model, int page, int pageSize) {
		// Unsorted: an empty sort string and a null direction. It goes through findWithPage, so
		// that method's after event fires once.
		Pageable pageable = JpaUtil.buildPageable(page, pageSize, "", null);
		Page<M> pageData = this.findWithPage(model, pageable);
		PageModel<M> result = new PageModel<M>(pageData, page, pageSize);
		return result.getContent();
	}

	@Override
	public List<M> findOnePageData(M model, Pageable pageable) {
		// Same query as findWithPage, but only the page content is returned.
		Page<M> result = getDao().findAll(model.getEntityName(), pageable);
		List<M> resultList = result.getContent();
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(getFirstListModel(result.getContent()))), result.getContent(),
					DataAccessType.Query);
		}
		return resultList;
	}

	@Override
	public List<M> findListOnePageData(M model, Map<String, Object> filter, int page, int pageSize, String sort, String dsc) {
		Pageable pageable = JpaUtil.buildPageable(page, pageSize, sort, dsc);
		Page<M> pageData = null;
		if (filter == null || filter.size() < 1) {
			pageData = getDao().findAll(model.getEntityName(), pageable);
		} else {
			// No count query runs here. PageImpl without a pageable takes the list size as its
			// total, and only the content is returned anyway.
			pageData = new PageImpl<M>(findPageByConditions(model.getEntityName(), ItemConditionUtil.createEqs(filter),
					pageable.getPageNumber(), pageable.getPageSize()));
		}
		PageModel<M> result = new PageModel<M>(pageData, page, pageSize);
		List<M> resultList = result.getContent();
		if (this.fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(getFirstListModel(result.getContent()))), result.getContent(),
					DataAccessType.Query);
		}
		return resultList;
	}

	@Override
	public List<StrIdNameModel> findStrIdNameList(M model, List<String> gids) {
		return Collections.emptyList();
	}

	@Override
	public List<StrIdNameModel> findStrIdNameList(List<String> gids) {
		return Collections.emptyList();
	}

	@Override
	public List<StrIdNameModel> findFullDcStrIdNameList(String classId, String typeId, List<String> gids) {
		return Collections.emptyList();
	}

	@Override
	public List<M> findPageByCondition(List<ItemCondition> conditions, final int page, final int pageSize) {
		// With no class or type id given, the entity name comes from a fresh model instance.
		final String entityName = newModel().getEntityName();
		return findPageByConditions(entityName, conditions, page, pageSize);
	}

	private List<M> findPageByConditions(String entityName, List<ItemCondition> conditions, final int page,
			final int pageSize) {
		// ExplainConditionUtil turns the conditions into an HQL filter fragment plus a
		// named-parameter map, and the fragment is joined to the from clause through
		// createWhereCondition.
		QueryOption queryOption = ExplainConditionUtil.explainConditionOption(conditions);
		String filters = queryOption.getHql();
		final Map<String, Object> param = queryOption.getParam();
		final String hql = " from " + entityName + ItemConditionUtil.createWhereCondition(filters);
		// The query runs inside the DAO's doInHibernate callback with the session it supplies,
		// keyed by the entity name.
		Object result = dao.doInHibernate(entityName, new IHibernateCallBack() {
			@Override
			public Object execute(Session session) {
				Query query = createQuery(hql, param, session);
				// Offset is page times pageSize, so page counts from 0; for example, page 2 with
				// pageSize 20 skips 40 rows and returns rows 41 to 60.
				query.setFirstResult(page * pageSize);
				query.setMaxResults(pageSize);
				return query.list();
			}
		});
		return (List<M>) result;
	}

	@Override
	 public long findCountByCondition(List<ItemCondition> conditions){
	      String entityName = newModel().getEntityName();
	      return findCountByConditons(entityName, conditions);
	   }

	private long findCountByConditons(String entityName, List<ItemCondition> conditions) {
		QueryOption queryOption = ExplainConditionUtil.explainConditionOption(conditions);
		String filters = queryOption.getHql();
		final Map<String, Object> param = queryOption.getParam();
		// The same filter and parameters as the page query are used, so the count matches the
		// pages it describes.
		final String hql = "select count(*) from " + entityName + ItemConditionUtil.createWhereCondition(filters);
		Object result = dao.doInHibernate(entityName, new IHibernateCallBack() {
			@Override
			public Object execute(Session session) {
				Query query = createQuery(hql, param, session);
				return query.uniqueResult();
			}
		});
		// A null result counts as 0; otherwise the value is parsed from its string form, so any
		// numeric type returned by uniqueResult is accepted.
		return result == null ? 0 : Long.valueOf(result.toString());
	}

	@SuppressWarnings("unchecked")
	private Query createQuery(String hql, Map<String, Object> param, Session session) {
		// List values are bound with setParameterList for collection parameters and everything
		// else with setParameter. A null map leaves the query without bound parameters.
		Query query = session.createQuery(hql);
		if (param != null) {
			Set<Map.Entry<String, Object>> entrySet = param.entrySet();
			for (Map.Entry<String, Object> entry : entrySet) {
				String key = entry.getKey();
				Object value = entry.getValue();
				if (value instanceof List) {
					List<?> values = (List<?>) value;
					query.setParameterList(key, values);
				} else {
					query.setParameter(key, value);
				}
			}
		}
		return query;
	}

	@Override
	public ID saveModel(M model) {
		// A model without a modelState attribute value is not written at all; only its gid is
		// returned.
		Object modelState = DataModelUtil.getAttribute(model, "modelState");
		if (modelState == null) {
			return ModelContextUtil.getGid(model);
		}

		// The state is parsed from its string form. New goes to add, which also generates a
		// missing gid, so the returned gid is the new one. Modify and modify-sub go to update,
		// delete goes to delete, and any other state makes no DAO call.
		int state = Integer.parseInt(String.valueOf(modelState));
		if (DataModelState.isNew(state)) {
			this.add(model);
		} else if (DataModelState.isModify(state) || DataModelState.isModifySub(state)) {
			this.update(model);
		} else if (DataModelState.isDelete(state)) {
			this.delete(model);
		}

		return ModelContextUtil.getGid(model);
	}

	@Override
	public List<M> findByMultiKeys(String classId, String typeId, List<Map<String, Object>> multiKeys) {
		// Each key map is handed to the DAO unchanged, together with the resolved entity name.
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);

		return dao.findByMultiKeys(entityName, multiKeys);

	}

	@Override
	public Class<?> getModelClass() {
		// Builds an instance just to read its runtime class, which is the creator class.
		return newModel().getClass();
	}

	@Override
	public void deleteWithSub(String classId, String typeId, ID gid) {
		// No sub-entities are removed separately; only deleteByKey runs, with its events.
		this.deleteByKey(classId, typeId, gid);
	}

	// 保存
	@Override
	public void saveListByItem(EntityItemVO item, List<M> list) {
		// The item argument is not used; the list goes straight to saveList.
		this.saveList(list);

	}

	// 删除
	@Override
	public void deleteListByItem(EntityItemVO item, List<M> list) {
		// The item argument is not used; the list goes straight to deleteList.
		this.deleteList(list);
	}

	@Override
	public void updateListByItem(EntityItemVO item, List<M> list) {
		// The item argument is not used; the list goes straight to updateList, so an empty list
		// returns without events.
		this.updateList(list);
	}

	@Override
	public Optional<M> findOrNew(String classId, String typeId, int level, ID key) {

		// The level is not used; this gives the same result as the overload without it.
		return this.findOrNew(classId, typeId, key);

	}

	@Override
	public Optional<M> findOrNewWithSub(String classId, String typeId, int level, ID key) {
		return this.findOrNewWithSub(classId, typeId, key);
	}

	@Override
	public Optional<M> findOrNewWithSub(String classId, String typeId, ID key, EntityOption option) {
		// A null option maps to level -1, which the level overload then ignores as well.
		int level = option == null ? -1 : option.getLevel();
		return findOrNewWithSub(classId, typeId, level, key);
	}

	@Override
	public List<M> findPageByConditions(String classId, String typeId, List<ItemCondition> conditions, int page,
			int pageSize) {
		// Resolves the entity name from classId and typeId, then uses the shared paged HQL helper.
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		return findPageByConditions(entityName, conditions, page, pageSize);
	}

	@Override
	public long findCountByConditions(String classId, String typeId, List<ItemCondition> conditions) {
		// Resolves the entity name from classId and typeId, then uses the shared count helper.
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		return findCountByConditons(entityName, conditions);
	}

	@Override
	public PageModel<M> findOnePageByConditions(String classId, String typeId, List<ItemCondition> conditions,
			int pageSize) {
		return null;
	}

	@Override
	public List<M> findByConditions(String classId, String typeId, List<ItemCondition> conditions) {
		// Unlike findPageByConditions, this uses GenExplainConditionUtil and
		// EntityContexUtil.createQuery, applies no paging and fires no events, so it returns every
		// matching row.
		final String entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		QueryOption queryOption = GenExplainConditionUtil.explainConditionOption(conditions);
		String filters = queryOption.getHql();
		final Map<String, Object> param = queryOption.getParam();
		final String hql = " from " + entityName + ItemConditionUtil.createWhereCondition(filters);

		Object result = this.getDao().doInHibernate(entityName, new IHibernateCallBack() {
			public Object execute(Session session) {
				Query query = EntityContexUtil.createQuery(hql, param, session);
				return query.list();
			}
		});
		return (List<M>) result;
	}

}
