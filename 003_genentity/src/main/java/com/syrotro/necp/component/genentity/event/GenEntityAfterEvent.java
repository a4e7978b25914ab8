/*
 * A post-access event for generated entities. It records which data-access operation ran and,
 * optionally, the model involved, on top of the source and event id handled by
 * DataAccessAfterEvent. This class has no setters for type and model, so they are fixed at
 * construction and stay null when the one-argument constructor is used.
 */
package com.syrotro.necp.component.genentity.event;

import com.syrotro.ecp.core.framework.domain.IDoMainContext;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.necp.core.service.dcispec.event.DataAccessAfterEvent;

import java.io.Serializable;

/**
 * 未编译的实体后置事件
 */
public class GenEntityAfterEvent<S extends IDoMainContext, M extends IDataModel, ID extends Serializable>
		extends DataAccessAfterEvent<S, M, ID> {

	private static final long serialVersionUID = 8315197716523810692L;
	private GenEntityDataAccessType type;
	/**
	 * Typed as Object, so a listener has to cast it according to getType().
	 */
	private Object model;

	public GenEntityAfterEvent(S eventSource) {
		super(eventSource);
	}
	
	public GenEntityAfterEvent(S eventSource, String eventId, GenEntityDataAccessType type) {
		super(eventSource, eventId);
		this.type = type;
	}

	public GenEntityAfterEvent(S eventSource, String eventId, GenEntityDataAccessType type, Object model) {
		super(eventSource, eventId);
		this.type = type;
		this.model = model;
	}

	public GenEntityDataAccessType getType() {
		return type;
	}

	public Object getModel() {
		return model;
	}

}
