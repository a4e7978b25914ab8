/*
 * Tree-node DAO queries that mirror the dynamic tree context. Each one takes the entity name
 * first, so a single DAO can serve several dynamic entity types.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicTreeNodeEntity;

import java.io.Serializable;
import java.util.List;

public interface IGenDynamicTreeNodeEntityDao<M extends IGenDynamicTreeNodeEntity<ID>, ID extends Serializable>
	extends IGenAbstractDynamicEntityDao<M, ID> {

	List<M> findAllTreeNode(String entityName);
	
	List<M> findByStop(String entityName, boolean stop);
	
	List<M> findLeafStop(String entityName, boolean isStop);
	
	List<M> findTreeNodesIncludeStop(String entityName, String treeNodeId);
	
	List<M> findTreeNodesStop(String entityName, String treeNodeId, boolean stop);
	
	List<M> findByItemLevel(String entityName, int itemLevel);

}
