/*
 * Base context for dynamic entities that, when event firing is on, registers the feature before-
 * and after-event subscribers under this context's own event ids as it is constructed. It adds
 * nothing else to GeneralContext, so persistence and queries come from the parent, and
 * subscription happens once per instance.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.core.framework.event.EventManager;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.feature.executor.FeatureAfterEventSubscriber;
import com.syrotro.necp.component.genentity.feature.executor.FeatureBeforeEventSubscriber;
import com.syrotro.necp.component.genentity.tool.DynamicModelEventUtil;
import com.syrotro.necp.core.service.dataaccess.IGeneralGidCompleteDao;
import com.syrotro.necp.core.service.dcispec.GeneralContext;

import java.io.Serializable;

public abstract class FluxGenDynamicEntityContext<M extends IGenDynamicEntity<ID>, ID extends Serializable, DAO extends IGeneralGidCompleteDao<M, ID>> extends GeneralContext<M, ID, DAO> implements IGenEntityContext<M, ID> {

	public FluxGenDynamicEntityContext() {
		// fireEvent comes from the parent types and is read only here, so its value at
		// construction decides subscription; later changes neither add nor remove subscribers.
		if(fireEvent){
			// The event ids are computed from this context object, so the subscribers are tied to
			// this context's events rather than to all contexts.
			EventManager.subscriberEvent(DynamicModelEventUtil.getBeforeEventId(this), new FeatureBeforeEventSubscriber(), false);

			EventManager.subscriberEvent(DynamicModelEventUtil.getAfterEventId(this), new FeatureAfterEventSubscriber(), false);
		}
	}
}
