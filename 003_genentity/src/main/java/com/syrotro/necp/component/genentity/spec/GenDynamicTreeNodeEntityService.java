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
		return (List<M>) ((IGenDynamicTreeNodeEntityContext) getContext()).findAllNode();
	}

	@RequestMapping("/findSortByGidStop")
	@ResponseBody
	public List<M> findSortByGidStop(boolean stop) {
		return (List<M>) ((IGenDynamicTreeNodeEntityContext) getContext()).findByStop(stop);
	}

	@RequestMapping("/findLeafNotStop")
	@ResponseBody
	public List<M> findLeafNotStop() {
		return (List<M>) ((IGenDynamicTreeNodeEntityContext) getContext()).findLeafNotStop();
	}

	@RequestMapping("/findLeafStop")
	@ResponseBody
	public List<M> findLeafStop(boolean stop) {
		return (List<M>) ((IGenDynamicTreeNodeEntityContext) getContext()).findLeafStop(stop);
	}

	@RequestMapping("/findTreeNodesStop")
	@ResponseBody
	public List<M> findTreeNodesStop(String treeNodeId, boolean stop){
		return (List<M>) ((IGenDynamicTreeNodeEntityContext) getContext()).findTreeNodesStop(treeNodeId, stop);		
	}
	
	@RequestMapping("/findTreeNodesNotStop")
	@ResponseBody
	public List<M> findTreeNodesNotStop(String treeNodeId){
		return (List<M>) ((IGenDynamicTreeNodeEntityContext) getContext()).findTreeNodesNotStop(treeNodeId);		
	}
	
	@RequestMapping("/findIncludeStop")
	@ResponseBody
	public List<M> findIncludeStop(boolean isIncludeStop){
		return (List<M>) ((IGenDynamicTreeNodeEntityContext) getContext()).findIncludeStop(isIncludeStop);		
	}
}
