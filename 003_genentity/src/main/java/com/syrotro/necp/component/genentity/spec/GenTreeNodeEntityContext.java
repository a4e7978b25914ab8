/*
 * Loads and saves tree-node entities through a Spring Data JPA specification DAO. Queries filter
 * on the integer "stoped" column, on a prefix of "code", or on leaf status, and results are sorted
 * by code ascending. findBySpc returns one page of at most CommonConDef.MAX_COUNT rows through the
 * inherited findWithPage. The leaf and subtree queries call getDao().findAll with only a sort, so
 * they return every match. The JSON save methods deserialize into the runtime model class and hand
 * the result to the inherited save methods.
 */
package com.syrotro.necp.component.genentity.spec;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.service.tool.JSONUtil;
import com.syrotro.necp.component.genentity.domain.cons.CommonConDef;
import com.syrotro.necp.component.genentity.domain.model.IGenTreeNodeEntity;
import com.syrotro.necp.component.genentity.tool.SpecificationUtils;
import com.syrotro.necp.core.service.model.StrIdNameModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Subquery;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

/**
 * M must be a tree-node entity keyed by ID, and DAO the matching tree-node DAO; its findAll(spec,
 * sort) and findByCodeIn are used directly here.
 */
public class GenTreeNodeEntityContext<M extends IGenTreeNodeEntity<ID>, ID extends Serializable, DAO extends IGenTreeNodeEntityDao<M, ID>> extends GenEntityContext<M, ID, DAO> implements IGenTreeNodeEntityContext<M, ID> {

	@Override
	public void save(String json) {
		// A throwaway model from newModel() supplies the concrete runtime class, since the erased
		// M cannot be used for JSON binding.
		M model = JSONUtil.fromJsonString(json, newModel().getClass());
		super.save(model);
	}
	
	@Override
	public void saveList( String json ){
		// parseArray yields a list of the runtime class; the double cast through raw List turns it
		// into List<M> without a checked conversion.
		List<M> models = (List<M>) (List) JSONObject.parseArray( json, newModel().getClass() );
		super.saveList(models);
	}

	@Override
	public List<M> findByStop(final boolean stop) {
		// The flag column is compared as an int: true becomes 1 and false becomes 0.
		final int isStop = stop? 1: 0;
		Specification<M> specification = new Specification<M>() {
			@Override
			public Predicate toPredicate(Root<M> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				return cb.equal(root.get("stoped"), isStop);
			}
		};
		
		return findBySpc(specification);
	}
	
	@Override
	public List<M> findBySpc(Specification<M> specification) {
		// Callers also pass null here, for example findIncludeStop(true).
		Sort sort = Sort.by(Sort.Direction.ASC, "code");
		// Only page index 0 is fetched, so any rows past MAX_COUNT in code order are silently left
		// out.
		Pageable pageable = PageRequest.of(0, CommonConDef.MAX_COUNT, sort);
		return findWithPage(specification, pageable).getContent();
	}

	@Override
	public List<M> findLeafStop(final boolean stop) {
		// The raw model class is captured for the subquery's from clause, because the generic M is
		// not available at runtime.
		final Class modelClass = getModelClass();
		final int isStop = stop? 1: 0;
		Specification<M> specification = new Specification<M>() {
			@Override
			public Predicate toPredicate(Root<M> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				// a leaf is a node whose gid is not used as any non-empty parentId
				Subquery<String> subQuery = query.subquery(String.class);
				Root<M> subRoot = subQuery.from(modelClass);
				Expression<String> parentId = subRoot.get("parentId");
				// Null parentIds must be excluded: NOT IN over a list containing NULL evaluates to
				// unknown for every row, and no leaf would be returned.
				Predicate notNull = cb.isNotNull(parentId);
				Predicate notBlank = cb.notEqual(parentId, "");
				subQuery.where(cb.and(notNull, notBlank));
				Expression<String> subParentId = subRoot.get("parentId");
				// Example: node A has gid "a", and node B has gid "b" with parentId "a"; the
				// subquery yields {"a"}, so A is dropped and B is kept as a leaf.
				Predicate gidNotInPd = cb.not(root.<String>get("gid").in(subQuery.select(subParentId)));
				Predicate isStopPd = cb.equal(root.get("stoped"), isStop);
				return cb.and(gidNotInPd, isStopPd);
			}
		};
		Sort sort = Sort.by(Sort.Direction.ASC, "code");
		return getDao().findAll(specification, sort);
	}

	@Override
	public List<M> findLeafNotStop() {
		return findLeafStop(false);
	}

	@Override
	public List<M> findTreeNodesStop(final String treeNodeId, final boolean stop) {
		final int isStop = stop? 1: 0;
		Specification<M> specification = new Specification<M>() {
			@Override
			public Predicate toPredicate(Root<M> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				Expression<String> code = root.<String>get("code");
				Expression<Integer> stoped = root.get("stoped");
				Predicate stopPd = cb.equal(stoped, isStop);
				// Prefix match that includes the node itself: treeNodeId "01" gives the pattern
				// "01%", which matches codes "01", "0101" and "0102". The id goes through
				// SpecificationUtils.escapeStr, and '/' is declared as the LIKE escape character.
				Predicate treeNodeIdPd = cb.like(code, SpecificationUtils.escapeStr(treeNodeId) + "%", '/');
				return cb.and(stopPd, treeNodeIdPd);
			}
		};
		Sort sort = Sort.by(Sort.Direction.ASC, "code");
		return getDao().findAll(specification, sort);
	}

	@Override
	public List<M> findTreeNodesIncludeStop(final String treeNodeId) {
		Specification<M> specification = new Specification<M>() {
			@Override
			public Predicate toPredicate(Root<M> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				Expression<String> code = root.<String>get("code");
				// Same prefix match as findTreeNodesStop, with no stop filter.
				return cb.like(code, SpecificationUtils.escapeStr(treeNodeId) + "%", '/');
			}
		};
		Sort sort = Sort.by(Sort.Direction.ASC, "code");
		return getDao().findAll(specification, sort);
	}
	
	@Override
	public List<M> findTreeNodesNotStop(String treeNodeId) {
		return findTreeNodesStop(treeNodeId, false);
	}

	@Override
	public List<M> findIncludeStop(boolean isIncludeStop){
		// true runs the paged query with no specification; false keeps only rows whose stoped
		// column is 0.
		if(isIncludeStop){
			return findBySpc(null);
		} else{
			return findByStop(false);
		}
		
	}
	
	@Override
	public List<StrIdNameModel> findStrIdNameList( M fiterModel, List<ID> gids ){
		// The filter model is ignored, and the ids are handed on unchanged.
		return findStrIdNameList(gids);
	}
	
	@Override
	public List<StrIdNameModel> findStrIdNameList(List<ID> codes){
		// Returns null, not an empty list, for null or empty input and also when nothing matches.
		if(CollectionUtils.isEmpty(codes))
			return null;
		// The ID values are treated as codes and matched through findByCodeIn, not by gid.
		List<M> models = getDao().findByCodeIn((List<String>) (List) codes);
		if(CollectionUtils.isEmpty(models))
			return null;
		List<StrIdNameModel> idNameList = new ArrayList<StrIdNameModel>();
		for (M model : models) {
			StrIdNameModel idName = new StrIdNameModel();
			// Each result pairs the model's gid (cast to String) with its name, in the order the
			// DAO returns them.
			idName.setGid( (String) model.getGid() );
			idName.setName(model.getName());
			idNameList.add(idName);
		}
		return idNameList;
	}
}
