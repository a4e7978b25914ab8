/*
 * Declares persistence for dynamic entities on top of IDao, where many lookups and deletes name
 * the entity by a String entityName, with Class-based overloads beside them. It covers single and
 * batch save, update and delete, lookups by id, id lists, property values, condition maps or key
 * maps, paging through Spring Data Page and Pageable, and Hibernate session work through
 * callbacks, filters, merge and evict.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.service.dataaccess.HibernateFilterEntity;
import com.syrotro.ecp.service.dataaccess.IDao;
import com.syrotro.ecp.service.dataaccess.IHibernateCallBack;
import com.syrotro.ecp.service.model.IPersistObject;
import com.syrotro.necp.component.genentity.domain.model.IGenGidDynamicEntity;
import com.syrotro.necp.core.service.function.Optional;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface IGenGidDynamicEntityDao<M extends IGenGidDynamicEntity<ID, OID>, ID extends Serializable, OID extends Serializable> extends IDao {

	public M save(M entity);

	public Collection<M> saveAll(Collection<M> entities);

	public void update(M entity);

	public void update(Collection<M> entities);

	public void delete(M entity);

	public void deleteAll(Collection<M> entities);

	public void delete(Class<M> entityClass, Serializable id);

	public void deleteByPrimaryKeys(String entityName, Iterable<ID> ids);

	public void deleteById(String entityName, Serializable id);

	/**
	 * Matches on the named propertyName rather than the primary key, as findByPropertyKeys does
	 * for reads.
	 */
	public void deleteByPropertyKeys(String entityName, String propertyName, Iterable<ID> keys);

	/**
	 * This entityName form wraps the result in the framework Optional, while the Class form below
	 * returns M directly.
	 */
	public Optional<M> findById(String entityName, Serializable id);

	public List<M> findAllById(String entityName, Iterable<ID> ids);

	public boolean existsById(String entityName, Serializable id);

	public M findById(Class<M> entityClass, Serializable id);

	public void delete(String entityName, Serializable id);

	public void delete(String entityName, Map<String, Object> condition);

	public M find(String entityName, Serializable id);

	public M find(String entityName, Map<String, Object> condition);

	public List<M> findByPrimaryKeys(String entityName, Iterable<ID> ids);

	public List<M> findByPropertyKeys(String entityName, String propertyName, Iterable<ID> keys);

	/**
	 * Returns IPersistObject rather than M, so callers must cast to use the merged entity as a
	 * model.
	 */
	public IPersistObject merge(M entity);

	public void evict(M entity);

	public Object doInHibernate(String entityName, IHibernateCallBack callBack);

	public void addFilter(HibernateFilterEntity... filters);

	public void removeFilter(String... filterNames);

	public Page<M> findAll(String entityName, Pageable pageable);

	/**
	 * Scoped by classId and a permission string instead of an entity name.
	 */
	public Page<M> findAllWithPremission(String classId, String permission, Pageable pageable);

	/**
	 * Each element of keys is a map, so one key can carry several named values.
	 */
	public List<M> findByMultiKeys(String entityName, List<Map<String, Object>> keys);

}
