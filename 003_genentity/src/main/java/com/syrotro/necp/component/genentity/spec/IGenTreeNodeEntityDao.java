/*
 * Repository base for tree-node entities with lookups by item level, parent id and code; the
 * OrderByCode names request sorting by code, and findByCode yields one entity rather than a list.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenTreeNodeEntity;

import java.io.Serializable;
import java.util.List;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface IGenTreeNodeEntityDao<M extends IGenTreeNodeEntity<ID>, ID extends Serializable> extends IGenEntityDao<M, ID>{


	public List<M> findByItemLevelOrderByCode(int itemLevel);


	public List<M> findByParentId(ID prntGid);


	public List<M> findByCodeIn(List<String> codes);


	public M findByCode(String code);


	public List<M> findByParentIdOrderByCode(ID prntGid);

}
