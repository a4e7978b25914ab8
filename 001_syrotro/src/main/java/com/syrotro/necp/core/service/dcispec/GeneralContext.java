/*
 * Generic create, read, update and delete over a Spring Data repository injected by type. Each
 * write is wrapped in a before and an after event, and each read is followed by an after event.
 * Events fire only when fireEvent is set, which the constructor decides from @EventSource. Event
 * ids come from the model at hand, or from a newly built model when there is none, and lists use
 * their first element. Subclasses must bind concrete type arguments so that newModel can create
 * instances of M.
 */
package com.syrotro.necp.core.service.dcispec;

import com.syrotro.ecp.core.framework.model.DataModelState;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.necp.core.service.dataaccess.IGeneralGidCompleteDao;
import com.syrotro.necp.core.service.dcispec.annotation.EventSource;
import com.syrotro.necp.core.service.dcispec.event.DataAccessAfterEvent;
import com.syrotro.necp.core.service.dcispec.event.DataAccessBeforeEvent;
import com.syrotro.necp.core.service.function.Optional;
import com.syrotro.necp.core.service.tool.AnnotationUtil;
import com.syrotro.necp.core.service.tool.ModelContextUtil;
import com.syrotro.necp.core.service.tool.ModelEventUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

/**
 * 基于 Spring Data 仓库的模型上下文；类上有 @EventSource 时发送数据访问前后事件
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class GeneralContext<M extends IDataModel, ID extends Serializable, DAO extends IGeneralGidCompleteDao<M, ID>>
		implements IContext<M, ID> {

	/** 是否发送事件，由 @EventSource 决定 */
	protected boolean fireEvent;

	// Injected into the field after construction, so it is still null while constructors run.
	@Autowired
	private DAO dao;

	public GeneralContext() {
		// Decided once per instance; the flag is protected, so subclasses may change it later.
		fireEvent = AnnotationUtil.findClassAnnotation(this, EventSource.class) != null;
	}

	protected DAO getDao() {
		return dao;
	}

	/**
	 * 新建模型，缺省按类的第一个泛型参数创建
	 */
	protected M newModel() {
		// Resolves M from the concrete class's type arguments to GeneralContext. A subclass of
		// GeneralContext<Order, String, OrderDao> gets a new Order through its no-argument
		// constructor.
		Class<?>[] types = GenericTypeResolver.resolveTypeArguments(getClass(), GeneralContext.class);
		return (M) BeanUtils.instantiateClass(types[0]);
	}

	protected String getBeforeEventId(M model) {
		// When no model is given, a newly built one supplies the id, so key-based events share one
		// id per model type.
		return ModelEventUtil.getBeforeEventId(model != null ? model : newModel());
	}

	protected String getAfterEventId(M model) {
		return ModelEventUtil.getAfterEventId(model != null ? model : newModel());
	}

	// Lists are represented in events by their first element, or null when the list is empty.
	private M first(List<M> models) {
		return models != null && !models.isEmpty() ? models.get(0) : null;
	}

	// data is what listeners receive, a single model or a list; model only chooses the event id.
	private void before(Object data, M model, DataAccessType type) {
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessBeforeEvent(this, getBeforeEventId(model)), data, type);
		}
	}

	private void after(Object data, M model, DataAccessType type) {
		if (fireEvent) {
			ModelEventUtil.fireEvent(new DataAccessAfterEvent(this, getAfterEventId(model)), data, type);
		}
	}

	@Override
	public void add(M model) {
		// Listeners see the model before it is persisted; the after event fires only if save did
		// not throw.
		before(model, model, DataAccessType.Add);
		getDao().save(model);
		after(model, model, DataAccessType.Add);
	}

	@Override
	public long update(M model) {
		before(model, model, DataAccessType.Update);
		getDao().save(model);
		after(model, model, DataAccessType.Update);
		// Always reports one row, whether or not a row existed.
		return 1;
	}

	@Override
	public void save(M model) {
		// The model's own state flag, not the database, picks Add or Update for the events; the
		// repository call is the same either way.
		DataAccessType type = DataModelState.isNew(model.getModelState()) ? DataAccessType.Add : DataAccessType.Update;
		before(model, model, type);
		getDao().save(model);
		after(model, model, type);
	}

	@Override
	public void saveList(List<M> models) {
		if (models == null || models.isEmpty()) {
			return;
		}
		// The whole list is reported as Update even if some models are new, and each event fires
		// once for the list.
		before(models, first(models), DataAccessType.Update);
		getDao().saveAll(models);
		after(models, first(models), DataAccessType.Update);
	}

	@Override
	public long delete(M model) {
		before(model, model, DataAccessType.Delete);
		getDao().delete(model);
		after(model, model, DataAccessType.Delete);
		return 1;
	}

	@Override
	public long deleteList(List<M> models) {
		if (models == null || models.isEmpty()) {
			return 0;
		}
		before(models, first(models), DataAccessType.Delete);
		getDao().deleteAll(models);
		after(models, first(models), DataAccessType.Delete);
		// Returns the list size, not a count of rows actually deleted.
		return models.size();
	}

	@Override
	public long deleteByKey(ID key) {
		// The before event carries only the key and fires even when no row exists. In that case
		// the after event is skipped and 0 is returned.
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessBeforeEvent(this, getBeforeEventId(null)), key, DataAccessType.Delete);
		}
		// The existence check and the delete are two separate repository calls.
		if (!getDao().existsById(key)) {
			return 0;
		}
		getDao().deleteById(key);
		if (fireEvent) {
			ModelEventUtil.fireIdEvent(new DataAccessAfterEvent(this, getAfterEventId(null)), key, DataAccessType.Delete);
		}
		return 1;
	}

	@Override
	public Optional<M> find(ID key) {
		// A null key gives an empty result without touching the repository or firing an event.
		if (key == null) {
			return Optional.empty();
		}
		M model = getDao().findById(key).orElse(null);
		// The after event fires even when nothing was found, with null data.
		after(model, model, DataAccessType.Query);
		return Optional.ofNullable(model);
	}

	@Override
	public Optional<M> findOrNew(ID key) {
		M model = find(key).orElse(null);
		if (model == null) {
			// A missing row yields a new model marked NEW, so a later save reports it as Add.
			model = newModel();
			model.setModelState(DataModelState.NEW);
		}
		return Optional.of(model);
	}

	@Override
	public List<M> findAll(List<ID> keys) {
		// Null or empty keys give a new empty list, with no query and no event.
		if (keys == null || keys.isEmpty()) {
			return new ArrayList<M>();
		}
		List<M> models = getDao().findAllById(keys);
		after(models, first(models), DataAccessType.Query);
		return models;
	}

	public Page<M> findWithPage(Specification<M> specification, Pageable pageable) {
		Page<M> page = getDao().findAll(specification, pageable);
		// Listeners receive only the current page's rows, not the totals.
		after(page.getContent(), first(page.getContent()), DataAccessType.Query);
		return page;
	}

	@Override
	public List<M> findOnePageData(Specification<M> specification, Pageable pageable) {
		// Keeps the rows and drops the paging totals.
		return findWithPage(specification, pageable).getContent();
	}

	public long count(Specification<M> specification) {
		// Counts matching rows without firing any event.
		return getDao().count(specification);
	}
}
