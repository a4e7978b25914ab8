/*
 * Rebuilds the Hibernate mapping for one dynamic entity identified by a class id and a type id.
 * refreshHBM first resolves the entity name. The first time a name is seen in this process, it
 * records the name in the shared TopicExtAccess.poClassCache with GenDynamicSuperEntity as its
 * class and subscribes the before and after feature subscribers to that entity's event ids. On
 * every call it then clears the meta model expiry cache, has the static loader load resources for
 * the name, and asks the session factory to force a mapping refresh with that same loader.
 */
package com.syrotro.necp.component.genentity.dynamic.context;

import com.syrotro.ecp.core.framework.event.EventManager;
import com.syrotro.ecp.core.framework.internal.access.TopicExtAccess;
import com.syrotro.ecp.core.service.dataaccess.dynamic.ISessionFactory;
import com.syrotro.ecp.core.service.dataaccess.hbm.IHbmLoader;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.feature.executor.FeatureAfterEventSubscriber;
import com.syrotro.necp.component.genentity.feature.executor.FeatureBeforeEventSubscriber;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.meta.util.MetaModelExpireCacheUtil;
import com.syrotro.necp.core.service.tool.ModelEventUtil;
import com.syrotro.necp.mapp.genentity.hbm.GenDynamicEntityHbmLoader;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GenDynamicManagerContext implements IGenDynamicManagerContext {
	private static IEcpLog LOG = EcpLogFactory.getLog(GenDynamicManagerContext.class);
	/**
	 * One static loader serves every refresh: each call runs loadResources on it first and then
	 * passes it to forceRefreshHBM, so the session factory gets the resources just loaded for that
	 * name.
	 */
	private static final IHbmLoader genDynamicEntityHbmLoader = new  GenDynamicEntityHbmLoader();

	@Autowired
	private ISessionFactory sessionFactory;

	@Override
	public void refreshHBM(String classId, String typeId) {
		String entityName = GenDynamicMetaModelUtil.getEntityName(classId,
				typeId);
		// An empty name ends the call after logging, so neither the class cache, the event
		// subscriptions nor the mappings are touched.
		if (StringUtil.isEmptyString(entityName)) {
			if (LOG.isErrorEnabled()) {
				LOG.error("无法刷新动态实体hbm，实体名称为空，classid_typeid:" + classId
						+ "_" + typeId);
			}
			return;
		}
		// The containsKey check makes registration happen once per entity name; without it each
		// later refresh would call subscriberEvent again for the same before and after event ids.
		if (!TopicExtAccess.poClassCache.containsKey(entityName)) {
			// 实体首次登记时，注册特性相关事件。
			TopicExtAccess.poClassCache.put(entityName,
					GenDynamicSuperEntity.class);
			EventManager.subscriberEvent(
					ModelEventUtil.getBeforeEventId(classId, typeId),
					new FeatureBeforeEventSubscriber(), false);
			EventManager.subscriberEvent(
					ModelEventUtil.getAfterEventId(classId, typeId),
					new FeatureAfterEventSubscriber(), false);
			if (LOG.isInfoEnabled()) {
				LOG.info("动态实体注册特性事件完成，entityName：" + entityName);
			}
		}
		// 刷新缓存
		MetaModelExpireCacheUtil.clear();
		genDynamicEntityHbmLoader.loadResources(entityName);
		// 刷新hbm
		sessionFactory.forceRefreshHBM(genDynamicEntityHbmLoader,
				new String[] { entityName });
		if (LOG.isInfoEnabled()) {
			LOG.info("刷新动态实体hbm完成，entityName：" + entityName);
		}
	}

}
