/*
 * Exposes tree-node queries as Spring MVC endpoints whose return values are written as response
 * bodies. Each handler binds its request parameters, forwards them to the same-named or matching
 * method of the context from getContext(), and returns the list unchanged.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenTreeNodeEntity;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Models are restricted to tree nodes keyed by String.
 */
public class GenTreeNodeEntityService<M extends IGenTreeNodeEntity<String>, C extends IGenTreeNodeEntityContext<M, String>> extends GenEntityService<M, C>{

	@RequestMapping(value="/findSortByGid")
   	@ResponseBody
   	public List<M> findSortByGid(){
		// Passes a null specification, which is the same call findIncludeStop(true) makes in the
		// shown context.
		return getContext().findBySpc(null);
	}

	
	@RequestMapping(value="/findSortByGidStop")
   	@ResponseBody
    public List<M> findSortByGidStop( boolean stop ){
    	return getContext().findByStop(stop);
    }


	
	@RequestMapping(value="/findLeafNotStop")
   	@ResponseBody
	public List<M> findLeafNotStop(){
		return getContext().findLeafNotStop();
	}

	

	
	@RequestMapping(value="/findLeafStop")
   	@ResponseBody
	public List<M> findLeafStop( boolean stop ){
		return getContext().findLeafStop(stop);
	}


	
	@RequestMapping(value="/findTreeNodesStop")
   	@ResponseBody
	public List<M> findTreeNodesStop( String treeNodeId, boolean stop ){
		return getContext().findTreeNodesStop(treeNodeId, stop);
	}

	
	@RequestMapping(value="/findTreeNodesNotStop")
   	@ResponseBody
	public List<M> findTreeNodesNotStop( String treeNodeId ){
		return getContext().findTreeNodesNotStop(treeNodeId);
	}

	
	@RequestMapping(value="/findIncludeStop")
   	@ResponseBody
	public List<M> findIncludeStop(boolean isIncludeStop){
		return getContext().findIncludeStop(isIncludeStop);
	}
}
