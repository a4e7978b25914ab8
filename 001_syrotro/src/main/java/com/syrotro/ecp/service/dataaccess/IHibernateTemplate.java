/*
 * CRUD and HQL access to dynamic entities addressed by entity name; DynamicHibernateTemplate
 * implements it, reading each model's entityName property to pick the mapping.
 */
package com.syrotro.ecp.service.dataaccess;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 按实体名读写动态实体（HQL）
 */
public interface IHibernateTemplate {

	void persist(Object entity);

	void saveAllEntity(Collection<?> entities);

	void saveOrUpdateEntity(Object entity);

	void saveOrUpdateAllEntity(Collection<?> entities);

	void update(Object entity);

	void updateAllEntity(Collection<?> entities);

	/**
	 * In DynamicHibernateTemplate the key is read from the model's primary-key property, then
	 * deleted by that key.
	 */
	void delete(Object entity);

	void deleteAllEntity(Collection<?> entities);

	void delete(String entityName, Serializable primaryKey);

	/** 按属性值删除 */
	void delete(String entityName, Map<String, Object> keys);

	Object find(String entityName, Serializable primaryKey);

	/** 按属性值查找一条 */
	Object find(String entityName, Map<String, Object> keys);

	Object merge(Object entity);

	/**
	 * A no-op in DynamicHibernateTemplate.
	 */
	void evict(Object entity);

	/** 执行带一个集合参数的HQL更新或删除 */
	int bulkUpdate(String hql, String paramName, Collection<?> values);

	<T> List<T> findByHQL(String hql, Class<?> resultClass);

	/** pageNo从0开始 */
	<T> List<T> findByHQL(String hql, int pageNo, int pageSize, Class<?> resultClass);

	<T> List<T> findByHQL(String hql, String paramName, Collection<?> values, Class<?> resultClass);

	<T> List<T> findByHQL(String hql, String paramName, Collection<?> values, int pageNo, int pageSize, Class<?> resultClass);

	<T> List<T> findByHQLWithoutRowNumLimit(String hql, Class<?> resultClass);

	<T> List<T> findByHQLWithoutRowNumLimit(String hql, String paramName, Collection<?> values, Class<?> resultClass);

	/** 以样例中非空的映射属性为等值条件 */
	<T> List<T> findByExample(T example, int pageNo, int pageSize);

	/**
	 * In DynamicHibernateTemplate the callback's result is converted like other results: maps
	 * carrying $type$ become model objects.
	 */
	Object doInHibernate(String entityName, IHibernateCallBack callBack);

	/**
	 * Filters are held per thread and stay enabled on later calls from that thread until removed;
	 * a repeated name replaces the earlier filter.
	 */
	void addFilter(HibernateFilterEntity... filters);

	void removeFilter(String... filterNames);
}
