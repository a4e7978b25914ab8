/*
 * Tree-node data access that builds HQL text over an entity's code, stoped, itemLevel, gid and
 * parentId properties and runs each query unpaged through findByHql. Listing queries sort by code
 * ascending, and subtree queries match every node whose code begins with the given prefix. Name
 * lookups match on code rather than gid.
 */
package com.syrotro.necp.mapp.genentity.dao;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicTreeNodeEntity;
import com.syrotro.necp.component.genentity.spec.IGenDynamicTreeNodeEntityDao;
import com.syrotro.necp.component.genentity.tool.SpecificationUtils;
import com.syrotro.necp.core.service.model.StrIdNameModel;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * <p>Description: 动态树节点实体DAO</p>
 */
@Repository
public class GenDynamicTreeNodeEntityDao<M extends IGenDynamicTreeNodeEntity<String>> extends GenAbstractDynamicEntityDao<M, String>
	implements IGenDynamicTreeNodeEntityDao<M,String>
{


	public List<M> findAllTreeNode(String entityName) {
		StringBuilder sb = new StringBuilder(" from ");
		sb.append(entityName);
		sb.append(" order by ").append("code").append(" asc");
		return findByHql(sb.toString());
	}
	
	public List<M> findByStop(String entityName, boolean stop) {
		int isStop = stop ? 1 : 0;
		StringBuilder sb = new StringBuilder(" from ");
		sb.append(entityName);
		// The stop flag is written as a quoted '1' or '0', so stoped is compared as text.
		sb.append(" t1").append(" where t1.").append("stoped").append(" = '").append(isStop).append("'");
		sb.append(" order by ").append("code").append(" asc");
		return findByHql(sb.toString());
	}

	public List<M> findLeafStop(String entityName, boolean stop) {
		int isStop = stop ? 1 : 0;
		StringBuilder sb = new StringBuilder(" from ");
		sb.append(entityName);
		// A leaf is a node whose gid never appears as a non-null, non-empty parentId of any row in
		// the same entity.
		sb.append(" t1").append(" where t1.").append("gid").append(" not in (select t2.")
								   .append("parentId").append(" from ").append(entityName)
								   .append(" t2 where t2.").append("parentId").append(" is not null and t2.")
								   .append("parentId").append(" <> '')");
		sb.append(" and t1.").append("stoped").append(" = '").append(isStop).append("'");
		return findByHql(sb.toString());
	}

	public List<M> findTreeNodesIncludeStop(String entityName, String treeNodeId) {
		StringBuilder sb = new StringBuilder("from ");
		sb.append(entityName);
		sb.append(" where code like '");
		// The id goes through SpecificationUtils.escapeStr before being embedded, and % is
		// appended, so a prefix like 01 matches 01 and 0102.
		sb.append(SpecificationUtils.escapeStr(treeNodeId));
		sb.append("%' order by code asc");
		
		return findByHql(sb.toString());
	}

	public List<M> findTreeNodesStop(String entityName, String treeNodeId, boolean stop) {
		int isStop = stop ? 1 : 0;
		StringBuilder sb = new StringBuilder(" from ");
		sb.append(entityName);
		sb.append(" where stoped = '").append(isStop).append("'");
		sb.append(" and code like '");
		sb.append(SpecificationUtils.escapeStr(treeNodeId));
		sb.append("%' order by code asc");
		
		return findByHql(sb.toString());
	}

	public List<M> findByItemLevel(String entityName, int itemLevel) {
		StringBuilder sb = new StringBuilder(" from ");
		sb.append(entityName);
		sb.append(" t1").append(" where t1.").append("itemLevel").append(" = '").append(itemLevel).append("'");
		sb.append(" order by ").append("code").append(" asc");
		return findByHql(sb.toString());
	}

	protected List<M> findByHql(String hql){
		// Uses the unlimited variant so whole trees come back; the double cast through a raw List
		// is unchecked.
		List<? extends Serializable> result = this.getHibernateTemplate().findByHQLWithoutRowNumLimit(hql, Serializable.class);
		return (List<M>) (List) result;
	}
	


	@Override
	public List<StrIdNameModel> findStrIdNameList(M model, List<String> codes) {
		return findStrIdNameList(model.getEntityName(), codes);
	}

	
	protected List<StrIdNameModel> findStrIdNameList(String entityName, List<String> codes) {
		String hql = "SELECT NEW com.syrotro.necp.core.service.model.StrIdNameModel(code, name, {0}) FROM {1} WHERE code IN (:codes)";
		// The first placeholder becomes the empty literal '' for the third constructor argument;
		// code and name come from the entity, filtered by the codes parameter.
		hql = MessageFormat.format(hql, "''", entityName);
		return this.getHibernateTemplate().findByHQL(hql, "codes", codes, StrIdNameModel.class);
	}
}
