/*
 * Abstract base context for dynamic entities. It registers feature subscribers for its before and
 * after events on construction and receives its DAO by field injection. The injected DAO is handed
 * to the GenDynamicContext superclass lazily, on the first getDao call that finds the superclass
 * without one.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.core.framework.event.EventManager;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.feature.executor.FeatureAfterEventSubscriber;
import com.syrotro.necp.component.genentity.feature.executor.FeatureBeforeEventSubscriber;
import com.syrotro.necp.component.genentity.tool.DynamicModelEventUtil;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;

public abstract  class GenDynamicEntityContext<M extends IGenDynamicEntity<ID>, ID extends Serializable, DAO extends IGenDynamicEntityDao<M, ID>> extends GenDynamicContext<M, ID, DAO> implements
        IDynamicContext<M, ID> {

    @Autowired
    private DAO dao;
    
    public GenDynamicEntityContext() {
        // The check runs before field injection, so only the fireEvent value inherited state holds
        // at construction decides whether subscribers are registered.
        if (fireEvent) {
            EventManager.subscriberEvent(DynamicModelEventUtil.getBeforeEventId(this), new FeatureBeforeEventSubscriber(), false);
            EventManager.subscriberEvent(DynamicModelEventUtil.getAfterEventId(this), new FeatureAfterEventSubscriber(), false);
        }
    }
    
    @Override
    protected DAO getDao() {
        // The injected field is returned whether or not the superclass already had a DAO; before
        // injection this gives null.
        if(super.getDao() == null) {
            super.setDao(dao);
        }
        return dao;
    }
}
