/*
 * Adds tree-node reads to the generic entity context, filtered by a stop flag, a subtree root id,
 * leaf status or a JPA Specification, plus id-to-name lookups returning StrIdNameModel and saves
 * taking a String.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenTreeNodeEntity;
import com.syrotro.necp.core.service.model.StrIdNameModel;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.domain.Specification;

public interface IGenTreeNodeEntityContext<M extends IGenTreeNodeEntity<ID>, ID extends Serializable> extends IGenEntityContext<M, ID>{


	public List<M> findIncludeStop(boolean includeStop);


	public List<M> findByStop(boolean stop);


	public List<M> findBySpc(Specification<M> spc);


	public List<M> findTreeNodesStop(String treeNodeId, boolean stop);


	/**
	 * Takes no flag, unlike findTreeNodesStop above.
	 */
	public List<M> findTreeNodesNotStop(String treeNodeId);


	public List<M> findLeafStop(boolean stop);


	public List<M> findLeafNotStop();


	/**
	 * The search model narrows the lookup beyond the gids list that the overload below uses alone.
	 */
	public List<StrIdNameModel> findStrIdNameList(M search, List<ID> gids);


	public List<StrIdNameModel> findStrIdNameList(List<ID> gids);


	public void save(String json);


	public void saveList(String json);


	public List<M> findTreeNodesIncludeStop(String treeNodeId);


}
