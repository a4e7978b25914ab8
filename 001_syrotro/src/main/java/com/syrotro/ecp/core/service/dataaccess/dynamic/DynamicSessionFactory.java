/*
 * Owns a single Hibernate SessionFactory for dynamic-map entities, whose hbm XML comes from
 * IHbmLoader instances. Loaded XML collects in hbmXmls by resource name and entity-to-class names
 * in classNames, and each load rebuilds the factory from every stored XML. forceRefreshHBM and the
 * slow path of getSessionFactory hold the instance lock, so loads and rebuilds never overlap,
 * while the fast path reads the volatile field without locking. A failed rebuild puts the earlier
 * XML back and rethrows.
 */
package com.syrotro.ecp.core.service.dataaccess.dynamic;

import com.syrotro.ecp.core.framework.internal.access.TopicExtAccess;
import com.syrotro.ecp.core.service.dataaccess.hbm.IHbmLoader;
import com.syrotro.ecp.core.service.dataaccess.hbm.IHbmResourceModel;
import com.syrotro.ecp.service.dataaccess.AbstractHBMResource;
import com.syrotro.ecp.service.dataaccess.IEntityMetadataService;
import com.syrotro.ecp.service.entity.DynamicEntityMetaData;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.hibernate.persister.entity.EntityPersister;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;

/**
 * 动态实体的Hibernate会话工厂：以程序的DataSource、dynamic-map方式映射各加载器给出的hbm，
 * 建立或更新表（hbm2ddl update）；映射变化时整体重建。
 */
@Component
public class DynamicSessionFactory implements ISessionFactory, IEntityMetadataService, DisposableBean {

	private static final IEcpLog LOG = EcpLogFactory.getLog(DynamicSessionFactory.class);

	private final DataSource dataSource;

	/**
	 * All IHbmLoader beans. They are tried in order, after loaders already passed to
	 * forceRefreshHBM, when an entity is missing.
	 */
	private final ObjectProvider<IHbmLoader> loaderBeans;

	private final Set<IHbmLoader> loaders = new CopyOnWriteArraySet<IHbmLoader>();

	/** 资源名 -> hbm.xml */
	private final Map<String, String> hbmXmls = new ConcurrentHashMap<String, String>();

	/** 实体名 -> 模型类名 */
	private final Map<String, String> classNames = new ConcurrentHashMap<String, String>();

	/**
	 * Volatile so that the unlocked fast path sees the latest rebuilt factory.
	 */
	private volatile SessionFactory sessionFactory;

	public DynamicSessionFactory(DataSource dataSource, ObjectProvider<IHbmLoader> loaderBeans) {
		this.dataSource = dataSource;
		this.loaderBeans = loaderBeans;
	}

	@Override
	public synchronized void forceRefreshHBM(IHbmLoader loader, String[] entityNames) {
		loaders.add(loader);
		Map<String, String> loaded = new HashMap<String, String>();
		for (String entityName : entityNames) {
			load(loader, entityName, loaded);
		}
		// Rebuilds even when no loader returned resources. In that case the old XML stays in place
		// and only a fresh factory is built.
		rebuild(loaded);
	}

	/**
	 * 会话工厂；其中尚未映射的实体先由加载器加载（子表实体名为“主实体名.子表名”，随主实体加载）
	 */
	public SessionFactory getSessionFactory(Collection<String> entityNames) {
		List<String> missing = new ArrayList<String>();
		for (String entityName : entityNames) {
			if (!classNames.containsKey(entityName)) {
				missing.add(entityName);
			}
		}
		// Fast path without a lock: every name is already mapped and a factory exists.
		if (missing.isEmpty() && sessionFactory != null) {
			return sessionFactory;
		}
		synchronized (this) {
			Map<String, String> loaded = new HashMap<String, String>();
			for (String entityName : missing) {
				// Checked again under the lock, because another thread, or an earlier root load in
				// this loop, may already have registered this name.
				if (classNames.containsKey(entityName)) {
					continue;
				}
				List<IHbmLoader> all = new ArrayList<IHbmLoader>(loaders);
				loaderBeans.orderedStream().forEach(all::add);
				for (IHbmLoader loader : all) {
					// Loads by root name, so a child entity pulls in its main entity and its
					// siblings. The first loader that returns resources wins.
					if (load(loader, rootName(entityName), loaded)) {
						break;
					}
				}
			}
			// A name that no loader knows leaves an existing factory unchanged.
			if (!loaded.isEmpty() || sessionFactory == null) {
				rebuild(loaded);
			}
			return sessionFactory;
		}
	}

	/** 子表实体名中第二个“_”之后的第一个“.”之前为主实体名 */
	static String rootName(String entityName) {
		// For example, "ab_cd_ef.items" has underscores at 2 and 5 and a dot at 8, giving
		// "ab_cd_ef". A name with fewer than two underscores, or with no dot after the second one,
		// is returned whole.
		int second = entityName.indexOf('_', entityName.indexOf('_') + 1);
		int dot = second < 0 ? -1 : entityName.indexOf('.', second);
		return dot < 0 ? entityName : entityName.substring(0, dot);
	}

	/** 映射该实体的模型类；未映射时为null */
	public Class<?> getModelClass(String entityName) {
		String className = classNames.get(entityName);
		try {
			// Resolved on every call, and a class that cannot be loaded gives null, just like an
			// unmapped entity.
			return className == null ? null : Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private EntityPersister getPersister(String entityName) {
		// Goes through getSessionFactory so that the entity's mapping is loaded on demand before
		// the persister is looked up.
		SessionFactoryImplementor factory = (SessionFactoryImplementor) getSessionFactory(Collections.singleton(entityName));
		return factory.getMetamodel().entityPersister(entityName);
	}

	@Override
	public String getPrimaryKeyProperty(String entityName) {
		return getPersister(entityName).getIdentifierPropertyName();
	}

	@Override
	public String[] getPrimaryKeyColumn(String entityName) {
		return ((AbstractEntityPersister) getPersister(entityName)).getIdentifierColumnNames();
	}

	/**
	 * Returns false only when the loader has nothing for the name. Resources that are not
	 * AbstractHBMResource are skipped but still count as loaded.
	 */
	private boolean load(IHbmLoader loader, String entityName, Map<String, String> loaded) {
		Map<String, IHbmResourceModel> resources = loader.loadResources(entityName);
		if (resources == null || resources.isEmpty()) {
			return false;
		}
		for (Map.Entry<String, IHbmResourceModel> entry : resources.entrySet()) {
			if (entry.getValue() instanceof AbstractHBMResource) {
				AbstractHBMResource resource = (AbstractHBMResource) entry.getValue();
				// Keeps the previous XML, or null for a new resource, so that a failed rebuild can
				// restore it or drop it.
				String old = hbmXmls.put(entry.getKey(), resource.toHbmXml());
				loaded.put(entry.getKey(), old);
				register(resource.getHbmEntity());
			}
		}
		return true;
	}

	/**
	 * Recurses into child metadata so child entities count as mapped. putIfAbsent keeps the first
	 * class cached for each entity name.
	 */
	private void register(DynamicEntityMetaData meta) {
		classNames.put(meta.getEntityName(), meta.getClassName());
		Class<?> modelClass = getModelClass(meta.getEntityName());
		if (modelClass != null) {
			TopicExtAccess.poClassCache.putIfAbsent(meta.getEntityName(), modelClass);
		}
		if (meta.getChilds() != null) {
			for (DynamicEntityMetaData child : meta.getChilds().values()) {
				register(child);
			}
		}
	}

	/** 重建会话工厂；失败时撤回本次加载的资源 */
	private void rebuild(Map<String, String> loaded) {
		// Builds a new registry on each rebuild. With hbm2ddl set to update, every rebuild creates
		// or alters tables to match all current mappings.
		StandardServiceRegistry registry = new StandardServiceRegistryBuilder()
				.applySetting(AvailableSettings.DATASOURCE, dataSource)
				.applySetting(AvailableSettings.HBM2DDL_AUTO, "update")
				.applySetting(AvailableSettings.DEFAULT_ENTITY_MODE, "dynamic-map")
				.applySetting(AvailableSettings.ALLOW_UPDATE_OUTSIDE_TRANSACTION, "true")
				.applySetting(AvailableSettings.KEYWORD_AUTO_QUOTING_ENABLED, "true")
				.build();
		try {
			MetadataSources sources = new MetadataSources(registry);
			for (String xml : hbmXmls.values()) {
				sources.addInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
			}
			SessionFactory old = sessionFactory;
			// The field is swapped before the old factory is closed, so the current factory is
			// never a closed one.
			sessionFactory = sources.buildMetadata().buildSessionFactory();
			if (old != null) {
				old.close();
			}
			if (LOG.isInfoEnabled()) {
				LOG.info("动态实体映射已重建：" + hbmXmls.keySet());
			}
		} catch (RuntimeException e) {
			// On failure, the registry is released and each touched resource is restored to its
			// earlier XML, or removed if it was new.
			StandardServiceRegistryBuilder.destroy(registry);
			for (Map.Entry<String, String> entry : loaded.entrySet()) {
				if (entry.getValue() == null) {
					hbmXmls.remove(entry.getKey());
				} else {
					hbmXmls.put(entry.getKey(), entry.getValue());
				}
			}
			// Drops a class name only when its root name matches a loaded resource key that is now
			// absent. Names that belong to replaced resources stay.
			classNames.keySet().removeIf(name -> loaded.containsKey(rootName(name)) && !hbmXmls.containsKey(rootName(name)));
			throw e;
		}
	}

	@Override
	public void destroy() {
		if (sessionFactory != null) {
			sessionFactory.close();
		}
	}
}
