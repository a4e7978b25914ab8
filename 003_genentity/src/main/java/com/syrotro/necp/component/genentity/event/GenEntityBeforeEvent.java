/*
 * A pre-access event for generated entities. It records which data-access operation is about to
 * run and, optionally, the data involved, on top of the source and event id handled by
 * DataAccessBeforeEvent. This class has no setters for type and data, so they are fixed at
 * construction and stay null with the one-argument constructor.
 */
package com.syrotro.necp.component.genentity.event;

import com.syrotro.ecp.core.framework.domain.IDoMainContext;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.necp.core.service.dcispec.event.DataAccessBeforeEvent;

import java.io.Serializable;

/**
 * 未编译的实体的前置事件
 */
public class GenEntityBeforeEvent<S extends IDoMainContext, M extends IDataModel, ID extends Serializable>
		extends DataAccessBeforeEvent<S, M, ID> {

	private static final long serialVersionUID = -6054811936582561355L;
	private GenEntityDataAccessType type;
	/**
	 * Typed as Object, so a listener has to cast it according to getType().
	 */
	private Object data;

	public GenEntityBeforeEvent(S eventSource) {
		super(eventSource);
	}

	public GenEntityBeforeEvent(S eventSource, String eventId, GenEntityDataAccessType type) {
		super(eventSource, eventId);
		this.type = type;
	}

	public GenEntityBeforeEvent(S eventSource, String eventId, GenEntityDataAccessType type, Object data) {
		super(eventSource, eventId);
		this.type = type;
		this.data = data;
	}

	public GenEntityDataAccessType getType() {
		return type;
	}

	public Object getData() {
		return data;
	}

}
