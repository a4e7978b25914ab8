/*
 * Implements IHibernateTemplate for entities mapped as Hibernate dynamic-map rows. Every public
 * operation goes through execute. It picks a session factory from DynamicSessionFactory by the
 * entity names involved, opens a session on the current Spring-managed JDBC connection, enables
 * this thread's filters, runs the work, then flushes and closes. Models going in become rows
 * through toMap, which reads each mapped property and casts it to the mapped type; rows coming out
 * become model objects again through convert, using the $type$ key.
 */
package com.syrotro.ecp.service.dataaccess;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.syrotro.ecp.core.service.dataaccess.dynamic.DynamicSessionFactory;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.hibernate.Filter;
import org.hibernate.Session;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.query.Query;
import org.hibernate.query.QueryParameter;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.stereotype.Component;

/**
 * 动态实体的读写：每次调用在当前事务的JDBC连接上开一个Hibernate会话（dynamic-map），用完即关。
 * 模型与Map行互转：映射属性取模型的同名属性（不分大小写），其余取其动态属性（dynamicProperties）。
 */
@Component
public class DynamicHibernateTemplate implements IHibernateTemplate {

	/**
	 * Key under which Hibernate's dynamic-map mode stores the entity name in each row.
	 */
	private static final String TYPE_KEY = "$type$";

	private static final String DYNAMIC_PROPERTIES = "dynamicProperties";

	/**
	 * Captures the name after from, update, delete or join, case-insensitively. The lookahead
	 * stops "delete from X" from capturing from, so X is found once, through the from match.
	 */
	private static final Pattern ENTITY = Pattern.compile("(?i)\\b(?:from|update|delete|join)\\s+(?!from\\b)([A-Za-z_][\\w.$]*)");

	private final DynamicSessionFactory sessionFactory;

	private final DataSource dataSource;

	/**
	 * Per-thread filters, kept until removed so they apply to every later call on the same thread;
	 * they are enabled in insertion order.
	 */
	private final ThreadLocal<Map<String, HibernateFilterEntity>> filters = ThreadLocal.withInitial(LinkedHashMap::new);

	public DynamicHibernateTemplate(DynamicSessionFactory sessionFactory, DataSource dataSource) {
		this.sessionFactory = sessionFactory;
		this.dataSource = dataSource;
	}

	@Override
	public void persist(Object entity) {
		String name = entityName(entity);
		// The identifier returned by save is discarded.
		execute(Collections.singleton(name), s -> s.save(name, toMap(s, name, entity)));
	}

	@Override
	public void saveAllEntity(Collection<?> entities) {
		// Each element runs in its own execute call; an exception stops the loop, and earlier
		// elements have already been flushed.
		entities.forEach(this::persist);
	}

	@Override
	public void saveOrUpdateEntity(Object entity) {
		merge(entity);
	}

	@Override
	public void saveOrUpdateAllEntity(Collection<?> entities) {
		entities.forEach(this::merge);
	}

	@Override
	public void update(Object entity) {
		String name = entityName(entity);
		execute(Collections.singleton(name), s -> {
			s.update(name, toMap(s, name, entity));
			return null;
		});
	}

	@Override
	public void updateAllEntity(Collection<?> entities) {
		entities.forEach(this::update);
	}

	@Override
	public void delete(Object entity) {
		String name = entityName(entity);
		// Reads the key under the name given by getPrimaryKeyProperty, using read's
		// case-insensitive lookup.
		delete(name, (Serializable) read(entity, sessionFactory.getPrimaryKeyProperty(name)));
	}

	@Override
	public void deleteAllEntity(Collection<?> entities) {
		entities.forEach(this::delete);
	}

	@Override
	public void delete(String entityName, Serializable primaryKey) {
		execute(Collections.singleton(entityName), s -> {
			// The key is first cast to the identifier type, e.g. "42" to Long 42 for a Long id; a
			// missing row makes the delete a no-op.
			Object row = s.get(entityName, id(s, entityName, primaryKey));
			if (row != null) {
				s.delete(entityName, row);
			}
			return null;
		});
	}

	@Override
	public void delete(String entityName, Map<String, Object> keys) {
		execute(Collections.singleton(entityName), s -> {
			// With an empty key map the query is just where 1 = 1, so every row of the entity is
			// deleted.
			for (Object row : byKeys(s, entityName, keys).list()) {
				s.delete(entityName, row);
			}
			return null;
		});
	}

	@Override
	public Object find(String entityName, Serializable primaryKey) {
		return execute(Collections.singleton(entityName), s -> convert(s.get(entityName, id(s, entityName, primaryKey))));
	}

	@Override
	public Object find(String entityName, Map<String, Object> keys) {
		return execute(Collections.singleton(entityName), s -> {
			// No order by is added, so which row comes first among several matches is up to the
			// database.
			List<?> rows = byKeys(s, entityName, keys).setMaxResults(1).list();
			return rows.isEmpty() ? null : convert(rows.get(0));
		});
	}

	@Override
	public Object merge(Object entity) {
		String name = entityName(entity);
		// merge returns Hibernate's row, which convert turns into a new model object.
		return execute(Collections.singleton(name), s -> convert(s.merge(name, toMap(s, name, entity))));
	}

	/** 返回的模型都是脱离会话的副本，无需逐出 */
	@Override
	public void evict(Object entity) {
	}

	@Override
	public int bulkUpdate(String hql, String paramName, Collection<?> values) {
		// The session factory is chosen by the entity names parsed from the HQL.
		return execute(entityNames(hql), s -> s.createQuery(hql).setParameterList(paramName, values).executeUpdate());
	}

	@Override
	public <T> List<T> findByHQL(String hql, Class<?> resultClass) {
		// None of these overloads uses resultClass; the result types come from convert.
		return list(hql, null, null, 0, 0);
	}

	@Override
	public <T> List<T> findByHQL(String hql, int pageNo, int pageSize, Class<?> resultClass) {
		return list(hql, null, null, pageNo, pageSize);
	}

	@Override
	public <T> List<T> findByHQL(String hql, String paramName, Collection<?> values, Class<?> resultClass) {
		return list(hql, paramName, values, 0, 0);
	}

	@Override
	public <T> List<T> findByHQL(String hql, String paramName, Collection<?> values, int pageNo, int pageSize,
			Class<?> resultClass) {
		return list(hql, paramName, values, pageNo, pageSize);
	}

	@Override
	public <T> List<T> findByHQLWithoutRowNumLimit(String hql, Class<?> resultClass) {
		return list(hql, null, null, 0, 0);
	}

	@Override
	public <T> List<T> findByHQLWithoutRowNumLimit(String hql, String paramName, Collection<?> values,
			Class<?> resultClass) {
		return list(hql, paramName, values, 0, 0);
	}

	@Override
	public <T> List<T> findByExample(T example, int pageNo, int pageSize) {
		String name = entityName(example);
		return execute(Collections.singleton(name), s -> {
			Map<String, Object> keys = new HashMap<String, Object>();
			// Every non-null mapped value becomes an equality condition, including the identifier
			// and primitive defaults such as an int 0.
			toMap(s, name, example).forEach((k, v) -> {
				if (v != null) {
					keys.put(k, v);
				}
			});
			return (List<T>) convert(page(byKeys(s, name, keys), pageNo, pageSize).list());
		});
	}

	@Override
	public Object doInHibernate(String entityName, IHibernateCallBack callBack) {
		// The callback gets a proxy rather than the session itself, so the named parameters it
		// sets are converted.
		return execute(Collections.singleton(entityName), s -> convert(callBack.execute(typed(Session.class, s))));
	}

	/**
	 * 会话与其查询的代理：按名称设置的参数值先转为HQL中该参数的类型（如JSON的整数对应decimal属性）
	 */
	private static <T> T typed(Class<T> type, Object target) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			// Only setParameter(name, value) on a query with a non-collection value is rewritten;
			// positional and list bindings pass through. For example, a JSON integer 5 bound to a
			// decimal parameter becomes BigDecimal 5.
			if (target instanceof Query && args != null && args.length == 2 && args[0] instanceof String
					&& "setParameter".equals(method.getName()) && !(args[1] instanceof Collection)) {
				QueryParameter<?> parameter = ((Query<?>) target).getParameterMetadata().getQueryParameter((String) args[0]);
				if (parameter != null && parameter.getHibernateType() != null) {
					args[1] = cast(args[1], parameter.getHibernateType().getReturnedClass());
				}
			}
			Object result;
			try {
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				// The exception is unwrapped so callers see Hibernate's own exception, not the
				// reflective wrapper.
				throw e.getTargetException();
			}
			// Fluent methods that return the target return the proxy instead, so chained
			// setParameter calls stay converted.
			if (result == target) {
				return proxy;
			}
			// Queries made by create methods are proxied in turn.
			return result instanceof Query && method.getName().startsWith("create") ? typed(Query.class, result) : result;
		});
	}

	@Override
	public void addFilter(HibernateFilterEntity... hfes) {
		for (HibernateFilterEntity filter : hfes) {
			// A filter with the same name replaces the earlier one.
			filters.get().put(filter.getFilterName(), filter);
		}
	}

	@Override
	public void removeFilter(String... filterNames) {
		for (String name : filterNames) {
			filters.get().remove(name);
		}
	}

	private <T> List<T> list(String hql, String paramName, Collection<?> values, int pageNo, int pageSize) {
		return execute(entityNames(hql), s -> {
			Query<?> query = s.createQuery(hql);
			// Without a parameter name, the values are ignored.
			if (paramName != null) {
				query.setParameterList(paramName, values);
			}
			return (List<T>) convert(page(query, pageNo, pageSize).list());
		});
	}

	private static Query<?> page(Query<?> query, int pageNo, int pageSize) {
		if (pageSize > 0) {
			// pageNo counts from 0; e.g. pageNo 2 with pageSize 10 skips 20 rows and returns up to
			// 10. A pageSize of 0 or less means no paging.
			query.setFirstResult(pageNo * pageSize).setMaxResults(pageSize);
		}
		return query;
	}

	private Query<?> byKeys(Session s, String entityName, Map<String, Object> keys) {
		EntityPersister persister = persister(s, entityName);
		// where 1 = 1 lets each key be appended with and; keys code and qty give from E where 1 =
		// 1 and code = :p0 and qty = :p1, in map iteration order.
		StringBuilder hql = new StringBuilder("from ").append(entityName).append(" where 1 = 1");
		Map<String, Object> params = new HashMap<String, Object>();
		int i = 0;
		for (Map.Entry<String, Object> key : keys.entrySet()) {
			// 只接受映射中的属性名
			Class<?> type = propertyType(persister, key.getKey());
			// The type resolved just above also feeds cast, so each value is bound as the mapped
			// type.
			hql.append(" and ").append(key.getKey()).append(" = :p").append(i);
			params.put("p" + i++, cast(key.getValue(), type));
		}
		Query<?> query = s.createQuery(hql.toString());
		params.forEach(query::setParameter);
		return query;
	}

	private <T> T execute(Collection<String> entityNames, Function<Session, T> work) {
		SessionFactoryImplementor factory = (SessionFactoryImplementor) sessionFactory.getSessionFactory(entityNames);
		// DataSourceUtils returns the connection bound to the current Spring transaction when
		// there is one, so the session shares that transaction.
		Connection con = DataSourceUtils.getConnection(dataSource);
		try (Session session = factory.withOptions().connection(con).openSession()) {
			for (HibernateFilterEntity hfe : filters.get().values()) {
				Filter filter = session.enableFilter(hfe.getFilterName());
				// Parameters are set on each enabled filter before any work runs, so they apply to
				// every query in the session.
				hfe.getParams().forEach(filter::setParameter);
			}
			T result = work.apply(session);
			// Flushed before the session closes so pending saves, updates and deletes reach the
			// connection; if the work throws, nothing is flushed.
			session.flush();
			return result;
		} finally {
			// The connection is released rather than closed, after the session has closed; a
			// transaction-bound connection stays open for its transaction.
			DataSourceUtils.releaseConnection(con, dataSource);
		}
	}

	static Set<String> entityNames(String hql) {
		Set<String> names = new LinkedHashSet<String>();
		Matcher m = ENTITY.matcher(hql);
		while (m.find()) {
			// The LinkedHashSet drops repeats and keeps the order of first appearance.
			names.add(m.group(1));
		}
		return names;
	}

	private static EntityPersister persister(Session s, String entityName) {
		return ((SessionFactoryImplementor) s.getSessionFactory()).getMetamodel().entityPersister(entityName);
	}

	private static Class<?> propertyType(EntityPersister persister, String property) {
		// The identifier is not among the persister's ordinary properties, so it is matched first.
		if (property.equals(persister.getIdentifierPropertyName())) {
			return persister.getIdentifierType().getReturnedClass();
		}
		return persister.getPropertyType(property).getReturnedClass();
	}

	private static Serializable id(Session s, String entityName, Serializable primaryKey) {
		return (Serializable) cast(primaryKey, persister(s, entityName).getIdentifierType().getReturnedClass());
	}

	private static String entityName(Object entity) {
		// The model must expose a readable entityName property; a null or empty value is rejected.
		Object name = PropertyAccessorFactory.forBeanPropertyAccess(entity).getPropertyValue("entityName");
		if (name == null || name.toString().isEmpty()) {
			throw new IllegalArgumentException("entityName is empty: " + entity.getClass().getName());
		}
		return name.toString();
	}

	/** 模型转为映射的Map行，值按属性类型转换 */
	private Map<String, Object> toMap(Session s, String entityName, Object model) {
		EntityPersister persister = persister(s, entityName);
		Map<String, Object> row = new HashMap<String, Object>();
		// The row holds the identifier and every mapped property, so properties the model leaves
		// unset are written as null.
		row.put(persister.getIdentifierPropertyName(), cast(read(model, persister.getIdentifierPropertyName()),
				persister.getIdentifierType().getReturnedClass()));
		String[] names = persister.getPropertyNames();
		for (int i = 0; i < names.length; i++) {
			row.put(names[i], cast(read(model, names[i]), persister.getPropertyTypes()[i].getReturnedClass()));
		}
		return row;
	}

	/** Map行（含$type$）转为该实体的模型类，其余结果原样 */
	private Object convert(Object result) {
		if (result instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (List<?>) result) {
				list.add(convert(o));
			}
			return list;
		}
		// Lists are converted element by element; non-maps and maps without $type$ pass through
		// unchanged.
		if (!(result instanceof Map) || !((Map<?, ?>) result).containsKey(TYPE_KEY)) {
			return result;
		}
		Map<?, ?> row = (Map<?, ?>) result;
		String entityName = String.valueOf(row.get(TYPE_KEY));
		Class<?> modelClass = sessionFactory.getModelClass(entityName);
		// An entity with no registered model class is returned as the raw row map.
		if (modelClass == null) {
			return result;
		}
		Object model = BeanUtils.instantiateClass(modelClass);
		BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(model);
		for (Map.Entry<?, ?> entry : row.entrySet()) {
			String key = String.valueOf(entry.getKey());
			PropertyDescriptor pd = TYPE_KEY.equals(key) ? null : property(bean, key);
			// Nulls are skipped for primitive properties, which cannot hold null.
			if (TYPE_KEY.equals(key) || (entry.getValue() == null && pd != null && pd.getPropertyType().isPrimitive())) {
				continue;
			} else if (pd != null && pd.getWriteMethod() != null) {
				bean.setPropertyValue(pd.getName(), cast(entry.getValue(), pd.getPropertyType()));
			} else {
				// Row keys with no writable model property, including read-only ones, go into the
				// dynamic properties map.
				dynamic(bean).put(key, entry.getValue());
			}
		}
		// This is set after the loop, so the entity name wins over any row key that matches
		// entityName.
		if (bean.isWritableProperty("entityName")) {
			bean.setPropertyValue("entityName", entityName);
		}
		return model;
	}

	private static Object read(Object model, String name) {
		if (model instanceof Map) {
			return ((Map<?, ?>) model).get(name);
		}
		BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(model);
		PropertyDescriptor pd = property(bean, name);
		if (pd != null && pd.getReadMethod() != null) {
			return bean.getPropertyValue(pd.getName());
		}
		Map<String, Object> dynamic = dynamic(bean);
		// Dynamic properties are tried by exact name, then upper-cased, e.g. code then CODE.
		return dynamic.containsKey(name) ? dynamic.get(name) : dynamic.get(name.toUpperCase());
	}

	/** 同名（不分大小写）的模型属性 */
	private static PropertyDescriptor property(BeanWrapper bean, String name) {
		for (PropertyDescriptor pd : bean.getPropertyDescriptors()) {
			// class and dynamicProperties are excluded so they are never treated as mapped
			// columns; the first case-insensitive match wins.
			if (pd.getName().equalsIgnoreCase(name) && !"class".equals(pd.getName()) && !DYNAMIC_PROPERTIES.equals(pd.getName())) {
				return pd;
			}
		}
		return null;
	}

	private static Map<String, Object> dynamic(BeanWrapper bean) {
		if (!bean.isReadableProperty(DYNAMIC_PROPERTIES)) {
			// With no readable dynamicProperties a throwaway map is returned, so values put into
			// it are not kept on the model.
			return new HashMap<String, Object>();
		}
		Map<String, Object> map = (Map<String, Object>) bean.getPropertyValue(DYNAMIC_PROPERTIES);
		// A null map is created and stored on the model when the property is writable.
		if (map == null && bean.isWritableProperty(DYNAMIC_PROPERTIES)) {
			map = new HashMap<String, Object>();
			bean.setPropertyValue(DYNAMIC_PROPERTIES, map);
		}
		return map == null ? new HashMap<String, Object>() : map;
	}

	private static Object cast(Object value, Class<?> type) {
		// A null value or type passes through; otherwise fastjson's TypeUtils converts, e.g.
		// String "3" to Integer 3.
		return value == null || type == null ? value : TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
	}
}
