/*
 * Event for the moment before a data access; it adds nothing to DataAccessEvent but its type,
 * which lets listeners tell it apart from the after event.
 */
package com.syrotro.necp.core.service.dcispec.event;

import com.syrotro.ecp.core.framework.domain.IDoMainContext;
import com.syrotro.ecp.core.framework.model.IDataModel;

import java.io.Serializable;

/**
 * 数据访问前事件
 */
public class DataAccessBeforeEvent<S extends IDoMainContext, M extends IDataModel, ID extends Serializable>
		extends DataAccessEvent<S, M, ID> {
	private static final long serialVersionUID = 1L;

	public DataAccessBeforeEvent(S source) {
		// Passing a null event Id makes getEventId() return null.
		this(source, null);
	}

	public DataAccessBeforeEvent(S source, String eventId) {
		super(source, eventId);
	}
}
