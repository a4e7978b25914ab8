/*
 * Adds tree-node queries and JSON-string saving on top of GenDynamicContext for entities that form
 * a tree. Every query first resolves the entity name, from a fresh model or else from
 * EntityNameThreadLocalUtil, and passes it to the tree DAO. A dynamic entity with no name of its
 * own therefore needs that thread-bound value set before the call. The JSON save methods parse
 * into the class of newModel() and send each model, by its state, to the inherited save or update.
 * When fireEvent is set, construction registers feature subscribers for this context's before and
 * after events.
 */
package com.syrotro.necp.component.genentity.spec;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.core.framework.event.EventManager;
import com.syrotro.ecp.core.framework.model.DataModelState;
import com.syrotro.ecp.service.tool.JSONUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicTreeNodeEntity;
import com.syrotro.necp.component.genentity.feature.executor.FeatureAfterEventSubscriber;
import com.syrotro.necp.component.genentity.feature.executor.FeatureBeforeEventSubscriber;
import com.syrotro.necp.component.genentity.tool.DynamicModelEventUtil;
import com.syrotro.necp.component.genentity.tool.EntityNameThreadLocalUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class GenDynamicTreeNodeEntityContext<M extends IGenDynamicTreeNodeEntity<ID>, ID extends Serializable, DAO extends IGenDynamicTreeNodeEntityDao<M, ID>>
		extends GenDynamicContext<M, ID, DAO> implements IGenDynamicTreeNodeEntityContext<M, ID> {

	
	/**
	 * Returned by getDao, so every query in this class uses this bean.
	 */
	@Autowired
	@Qualifier("genDynamicTreeNodeEntityDao")
	private DAO treeEntityDao;
	 
	 /**
	  * fireEvent is an inherited field, so it holds whatever value the superclass construction
	  * left. Subscriptions are made once per instance, under event ids derived from this context.
	  */
	 public GenDynamicTreeNodeEntityContext() {
		 if (fireEvent) {
			 	EventManager.subscriberEvent(DynamicModelEventUtil.getBeforeEventId(this), new FeatureBeforeEventSubscriber(), false);
				EventManager.subscriberEvent(DynamicModelEventUtil.getAfterEventId(this), new FeatureAfterEventSubscriber(), false);
		}	     
	    }
	 
	@Override
	public DAO getDao() {
		return treeEntityDao;
	}

	@Override
	public void save(String jsonStr) {
		// Only NEW and MODIFY states are acted on. A model in any other state, or a null parse
		// result, is ignored without error.
		M model = JSONUtil.fromJsonString(jsonStr, newModel().getClass());
		if (model != null) {
			if (model.getModelState() == DataModelState.NEW) {
				super.save(model);
			} else if (model.getModelState() == DataModelState.MODIFY) {
				super.update(model);
			}
		}
	}

	@Override
	public void saveList(String jsonStr) {
		// Each element is serialised and parsed a second time, because the first parse yields
		// generic JSONObject maps rather than model objects.
		List<JSONObject> jsons = JSONUtil.fromJsonString(jsonStr, List.class);
		if (CollectionUtils.isNotEmpty(jsons)) {
			Class<? extends Serializable> clz = (Class<? extends Serializable>) newModel().getClass();
			List<M> addList = new ArrayList<>();
			List<M> modifyList = new ArrayList<>();
			for (JSONObject json : jsons) {
				M model = JSONUtil.fromJsonString(json.toJSONString(), clz);
				if (model.getModelState() == DataModelState.NEW) {
					addList.add(model);
				} else if (model.getModelState() == DataModelState.MODIFY) {
					modifyList.add(model);
				}
			}
			// All new models are saved before any modified ones are updated. Models in other
			// states are dropped, and each inherited call is made only when its list is non-empty.
			if (CollectionUtils.isNotEmpty(addList)) {
				super.saveList(addList);
			}
			if (CollectionUtils.isNotEmpty(modifyList)) {
				super.updateList(modifyList);
			}
		}

	}

	@Override
	public List<M> findAllNode() {
		String entityName = getEntityName();
		return getDao().findAllTreeNode(entityName);
	}

	@Override
	public List<M> findByStop(boolean stop) {
		String entityName = getEntityName();
		return getDao().findByStop(entityName, stop);
	}

	@Override
	public List<M> findLeafStop(boolean stop) {
		String entityName = getEntityName();
		return getDao().findLeafStop(entityName, stop);
	}

	@Override
	public List<M> findTreeNodesIncludeStop(String treeNodeId) {
		String entityName = getEntityName();	
		return getDao().findTreeNodesIncludeStop(entityName, treeNodeId);
	}
	
	@Override
	public List<M> findLeafNotStop() {
		return findLeafStop(false);
	}

	@Override
	public List<M> findTreeNodesStop(String treeNodeId, boolean stop) {
		String entityName = getEntityName();
		return getDao().findTreeNodesStop(entityName, treeNodeId, stop);
	}

	@Override
	public List<M> findTreeNodesNotStop(String treeNodeId) {
		return findTreeNodesStop(treeNodeId, false);
	}
	
	@Override
	public List<M> findIncludeStop(boolean isIncludeStop) {
		// true returns every node; false returns only the nodes whose stop flag is false.
		if (isIncludeStop) {
			return findAllNode();
		} else {
			return findByStop(false);
		}
	}
	
	@Override
	public List<M> findByItemLevel(int itemLevel) {
		String entityName = getEntityName();
		return getDao().findByItemLevel(entityName, itemLevel);
	}
	
	/**
	 * A fresh model's empty name falls back to the thread-bound name. If both are empty, the DAO
	 * receives that empty or null value.
	 */
	private String getEntityName() {
		String entityName = newModel().getEntityName();
		if (StringUtil.isEmptyString(entityName)) {
			entityName = EntityNameThreadLocalUtil.get();
		}
		return entityName;
	}
}
