package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicTreeNodeEntity;

import java.io.Serializable;
import java.util.List;

public interface IGenDynamicTreeNodeEntityDao<M extends IGenDynamicTreeNodeEntity<ID>, ID extends Serializable>
	extends IGenAbstractDynamicEntityDao<M, ID> {

	List<M> findAllTreeNode(String dcCode);
	
	List<M> findByStop(String dcCode, boolean stop);
	
	List<M> findLeafStop(String dcCode, boolean isStop);
	
	List<M> findTreeNodesIncludeStop(String dcCode, String treeNodeId);
	
	List<M> findTreeNodesStop(String dcCode, String treeNodeId, boolean stop);
	
	List<M> findByItemLevel(String entityCode, int itemLevel);

}
