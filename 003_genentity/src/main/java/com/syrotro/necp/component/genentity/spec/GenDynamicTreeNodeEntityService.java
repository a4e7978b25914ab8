/*
 * Publishes read endpoints for tree nodes over a context whose ids are Strings, and each endpoint
 * returns the context's list unchanged.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicTreeNodeEntity;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

public class GenDynamicTreeNodeEntityService<M extends IGenDynamicTreeNodeEntity<String>, C extends IGenDynamicTreeNodeEntityContext<M, String>>
		extends GenDynamicEntityService<M, C> implements IGenTreeNodeEntityService {

	@RequestMapping("/findSortByGid")
	@ResponseBody
	public List<M> findSortByGid() {
		return getContext().findAllNode();
	}

	/**
	 * stop is bound from a request parameter; findSortByGid is the same query without the stop
	 * filter.
	 */
	@RequestMapping("/findSortByGidStop")
	@ResponseBody
	public List<M> findSortByGidStop(boolean stop) {
		return getContext().findByStop(stop);
	}

	@RequestMapping("/findLeafNotStop")
	@ResponseBody
	public List<M> findLeafNotStop() {
		return getContext().findLeafNotStop();
	}

	@RequestMapping("/findLeafStop")
	@ResponseBody
	public List<M> findLeafStop(boolean stop) {
		return getContext().findLeafStop(stop);
	}

	@RequestMapping("/findTreeNodesStop")
	@ResponseBody
	public List<M> findTreeNodesStop(String treeNodeId, boolean stop){
		return getContext().findTreeNodesStop(treeNodeId, stop);		
	}
	
	@RequestMapping("/findTreeNodesNotStop")
	@ResponseBody
	public List<M> findTreeNodesNotStop(String treeNodeId){
		return getContext().findTreeNodesNotStop(treeNodeId);		
	}
	
	/**
	 * true returns every node and false returns only nodes that are not stopped, as the context
	 * decides.
	 */
	@RequestMapping("/findIncludeStop")
	@ResponseBody
	public List<M> findIncludeStop(boolean isIncludeStop){
		return getContext().findIncludeStop(isIncludeStop);		
	}
}
