/*
 * Declares the domain-context contract for dynamic data models. Most single-record operations
 * identify a record by a classId and a typeId together with its key. It covers add, update, delete
 * and save, both singly and for lists, lookups with find-or-create variants, several paging
 * styles, and counting and fetching by ItemCondition lists. It also declares batch operations tied
 * to an EntityItemVO sub-item.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.core.framework.domain.IDoMainContext;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.necp.component.genentity.dynamic.domain.EntityOption;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.core.service.dcispec.PageModel;
import com.syrotro.necp.core.service.function.Optional;
import com.syrotro.necp.core.service.model.StrIdNameModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * M must be an IDataModel and ID a Serializable key; the contract also inherits IDoMainContext.
 */
public interface IDynamicContext<M extends IDataModel, ID extends Serializable> extends IDoMainContext {

	void add(M model);

	/**
	 * The add-and-return forms take a keyName string next to the model and give back ID values
	 * instead of nothing or a count.
	 */
	ID addAndReturn(M model, String keyName);

	long addList(List<M> modelList);
	
	List<ID> addListAndReturn(List<M> modelList, String keyName);

	long update(M model);
	
	long updateList(List<M> modelList);

	long delete(M model);

	/**
	 * deleteByKey takes the classId and typeId pair alongside one key; deleteByKeys applies the
	 * same pair to a list of keys.
	 */
	long deleteByKey(String classId, String typeId, ID gid);
	
	void deleteByKeys(String classId, String typeId, List<ID> gids);
	
	long deleteList(List<M> modelList);

	void save(M model);

	void saveList(List<M> modelList);

	/**
	 * The findOrNew overloads return the project's own Optional type, not java.util.Optional.
	 * Variants add an int level, and one WithSub form adds an EntityOption.
	 */
	Optional<M> findOrNew(String classId, String typeId, ID gid);
	
	Optional<M> findOrNew(String classId, String typeId, int level, ID gid);
	
	Optional<M> findOrNewWithSub(String classId, String typeId, ID gid);
	
	Optional<M> findOrNewWithSub(String classId, String typeId, int level, ID gid);
	
	Optional<M> findOrNewWithSub(String classId, String typeId, ID gid, EntityOption option);

	Optional<M> find(String classId, String typeId, ID gid);

	boolean exists(String classId, String typeId, ID gid);
	
	List<M> findAll(String classId, String typeId, Iterable<ID> ids);

	/**
	 * Paging comes in three shapes: a Spring Page from a Pageable, plain lists for one page, and
	 * PageModel results built from a parameter map plus sort and direction strings.
	 */
	Page<M> findWithPage(M model, Pageable pageable);

	List<M> findPage(M model, int pageNo, int pageSize);

	List<M> findOnePageData(M model, Pageable pageable);

	List<M> findTop1000(M model, Map<String, Object> params, String sort, String dsc);

	PageModel<M> findListWithPage(M model, Map<String, Object> params, int pageNo, int pageSize, String sort, String dsc);

	List<M> findListOnePageData(M model, Map<String, Object> params, int pageNo, int pageSize, String sort, String dsc);
	
	List<StrIdNameModel> findStrIdNameList(M fiterModel, List<String> gids);
	
	List<StrIdNameModel> findStrIdNameList(List<String> gids);
	
	List<StrIdNameModel> findFullDcStrIdNameList(String classId, String typeId, List<String> gids);
	
	/**
	 * The condition queries pair a count with a page fetch, with and without the classId/typeId
	 * pair, so callers can size a result before loading one page of it.
	 */
	long findCountByCondition(List<ItemCondition> conditions);
	
	List<M> findPageByCondition(List<ItemCondition> conditions, int pageNo, int pageSize);

	long findCountByConditions(String classId, String typeId, List<ItemCondition> conditions);
	
	List<M> findPageByConditions(String classId, String typeId, List<ItemCondition> conditions, int pageNo, int pageSize);
	
	List<M> findByMultiKeys(String classId, String typeId, List<Map<String, Object>> keysList) ;

	ID saveModel(M model);

	Class<?> getModelClass();

	void deleteWithSub(String classId, String typeId, ID gid);

	/**
	 * These batch methods act on a list of sub-entities that belong to one EntityItemVO.
	 */
	void saveListByItem(EntityItemVO item, List<M> subEntitys);

	void deleteListByItem(EntityItemVO item, List<M> list);

	void updateListByItem(EntityItemVO item, List<M> list);

	PageModel<M> findOnePageByConditions(String classId, String typeId, List<ItemCondition> conditions, int pageSize);

	List<M> findByConditions(String classId, String typeId, List<ItemCondition> conditions);
	
}
