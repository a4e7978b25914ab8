/*
 * Extends the dynamic context with tree-node operations: leaves, subtrees under a node id,
 * stop-flag filtering, whole-tree and per-level listing, and saving from JSON text. The boolean
 * arguments choose between stopped and active nodes.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicTreeNodeEntity;

import java.io.Serializable;
import java.util.List;

public interface IGenDynamicTreeNodeEntityContext<M extends IGenDynamicTreeNodeEntity<ID>, ID extends Serializable> 
	extends IGenDynamicEntityContext<M, ID> {
	
	List<M> findLeafNotStop();
	
	List<M> findLeafStop(boolean isStop);
	
	List<M> findTreeNodesNotStop(String treeNodeId);
	
	List<M> findTreeNodesStop(String treeNodeId, boolean isStop);
	
	List<M> findAllNode();
	
	List<M> findByStop(boolean stop);
	
	List<M> findIncludeStop(boolean isIncludeStop);
	
	void save(String json);
	
	void saveList(String json);
	
	List<M> findTreeNodesIncludeStop(String treeNodeId);
	
	List<M> findByItemLevel(int itemLevel);
	
}
