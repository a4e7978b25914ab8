/*
 * Carries one data access to listeners: the source context, an event Id fixed at construction, and
 * the access type plus either the models or the keys. ModelEventUtil sets those last three on the
 * event just before firing it under its Id.
 */
package com.syrotro.necp.core.service.dcispec.event;

import com.syrotro.ecp.core.framework.domain.IDoMainContext;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.necp.core.service.dcispec.DataAccessType;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.ApplicationEvent;

/**
 * 数据访问事件：事件Id、访问类型，以及涉及的模型或主键
 */
public abstract class DataAccessEvent<S extends IDoMainContext, M extends IDataModel, ID extends Serializable>
		extends ApplicationEvent {
	private static final long serialVersionUID = 1L;

	/**
	 * Final, so the Id cannot change after construction, unlike the type, models and ids, which
	 * are set afterwards through setters.
	 */
	private final String eventId;

	private DataAccessType dataAccessType;

	/**
	 * Transient, so the models are dropped when the event is serialized while the ids are kept.
	 */
	private transient List<M> models;

	private List<ID> ids;

	protected DataAccessEvent(S source, String eventId) {
		super(source);
		this.eventId = eventId;
	}

	public String getEventId() {
		return eventId;
	}

	public DataAccessType getDataAccessType() {
		return dataAccessType;
	}

	public void setDataAccessType(DataAccessType dataAccessType) {
		this.dataAccessType = dataAccessType;
	}

	public List<M> getModels() {
		return models;
	}

	public void setModels(List<M> models) {
		this.models = models;
	}

	public List<ID> getIds() {
		return ids;
	}

	public void setIds(List<ID> ids) {
		this.ids = ids;
	}
}
