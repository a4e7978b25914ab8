/*
 * Declares data access for dynamic entities, which are mostly addressed by an entity-name string
 * rather than a class. It covers saving, updating and deleting single records or collections, and
 * lookups by primary key, property values or key maps. It also provides Hibernate callbacks and
 * filters, paging, and id-name listings. Single lookups come in two shapes: findById by entity
 * name returns the project's Optional, while find and the Class-based findById return the model
 * directly.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.service.dataaccess.HibernateFilterEntity;
import com.syrotro.ecp.service.dataaccess.IDao;
import com.syrotro.ecp.service.dataaccess.IHibernateCallBack;
import com.syrotro.ecp.service.model.IPersistObject;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.core.service.function.Optional;
import com.syrotro.necp.core.service.model.StrIdNameModel;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface IGenAbstractDynamicEntityDao<M extends IGenDynamicEntity<ID>, ID extends Serializable > extends IDao {
	
	M save(M t);

	Collection<M> saveAll(Collection<M> entities);

	M saveOrUpdateEntity(M t);

	Collection<M> saveOrUpdateAllEntity(Collection<M> entities);

	void update(M t);

	void update(Collection<M> entities);

	void delete(M t);

	void deleteAll(Collection<M> entities);

	void delete(Class<M> clazz, Serializable id);

	void deleteByPrimaryKeys(String entityName, Iterable<? extends Serializable> primaryKeys);

	void deleteById(String entityName, Serializable id);

	/**
	 * Property-key methods select records by the given property name matching any value in
	 * propValues, rather than by primary key.
	 */
	void deleteByPropertyKeys(String entityName, String prop, Iterable<? extends Serializable> propValues);

	Optional<M> findById(String entityName, Serializable id);

	List<M> findAllById(String entityName, Iterable<? extends Serializable> id);

	boolean existsById(String entityName, Serializable id);

	M findById(Class<M> clazz, Serializable primaryKey);

	void delete(String entityName, Serializable primaryKey);
	
	/**
	 * These overloads identify a record by a map from String to value instead of a single
	 * Serializable key.
	 */
	void delete(String entityName, Map<String, Object> keyMap);

	M find(String entityName, Serializable primaryKey);
	
	M find(String entityName, Map<String, Object> keyMap);

	List<M> findByPrimaryKeys(String entityName, Iterable<? extends Serializable> primaryKeys);

	List<M> findByPropertyKeys(String entityName, String prop, Iterable<? extends Serializable> propValues);

	IPersistObject merge(M t);

	void evict(M t);

	/**
	 * Runs a caller-supplied IHibernateCallBack for the named entity and returns its result as a
	 * plain Object.
	 */
	Object doInHibernate(String entityName, IHibernateCallBack callBack);

	/**
	 * Filters are added as HibernateFilterEntity objects and removed by their names.
	 */
	void addFilter(HibernateFilterEntity... hfes);

	void removeFilter(String... names);

	Page<M> findAll(String entityName, Pageable pageable);

	/**
	 * A paged listing keyed by dcCode with a permission string, alongside the unrestricted findAll
	 * by entity name.
	 */
	Page<M> findAllWithPremission(String dcCode, String permission, Pageable pageable);
	
	List<M> findByMultiKeys(String entityName, List<Map<String, Object>> keysList) ;
	
	List<StrIdNameModel> findStrIdNameList(M fiterModel, List<String> gids);
	List<StrIdNameModel> findFullDcStrIdNameList(String classId,String typeId,List<String> gids);

}
