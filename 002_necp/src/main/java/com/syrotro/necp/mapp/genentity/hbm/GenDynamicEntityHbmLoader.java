/*
 * Turns an entity name into a one-entry map holding a dynamic entity's hbm resource, or null when
 * the name is not handled. loadResources first checks the necp.genentity property or, failing
 * that, whether the rule executor class loads, a probe remembered in static flags. It then splits
 * the name, registers it with event subscribers on first sight, fetches metadata from the Spring
 * meta model and wraps it in a GenDynamicEntityHbmResource.
 */
package com.syrotro.necp.mapp.genentity.hbm;

import com.syrotro.ecp.core.framework.event.EventManager;
import com.syrotro.ecp.core.framework.internal.access.TopicExtAccess;
import com.syrotro.ecp.core.service.dataaccess.hbm.IHbmLoader;
import com.syrotro.ecp.core.service.dataaccess.hbm.IHbmResourceModel;
import com.syrotro.ecp.framework.util.ClassUtil;
import com.syrotro.ecp.service.entity.DynamicEntityMetaData;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.context.IGenDyamicEntityMetaModel;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.feature.executor.FeatureAfterEventSubscriber;
import com.syrotro.necp.component.genentity.feature.executor.FeatureBeforeEventSubscriber;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.core.service.tool.ModelEventUtil;
import com.syrotro.necp.core.service.tool.SpringUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.BooleanUtils;

public class GenDynamicEntityHbmLoader implements IHbmLoader {
	private final static IEcpLog LOG = EcpLogFactory.getLog(GenDynamicEntityHbmLoader.class);
	
	/**
	 * Static, so once the probe fails every instance returns null unless necp.genentity is set.
	 */
	private static  boolean isNecp = true;
	
	/**
	 * Set before the result is known, so the class lookup runs at most once; a found class leaves
	 * isNecp true.
	 */
	private static  boolean ruleCheck = false;
	
	private static final String GEN_ENTITY = "necp.genentity";
	
	private IGenDyamicEntityMetaModel genDyamicEntityMetaModel;

	/**
	 * Fetched from Spring on the first call and then kept per instance.
	 */
	private IGenDyamicEntityMetaModel getGenDyamicMetaModel() {
		if (genDyamicEntityMetaModel == null) {
			genDyamicEntityMetaModel = SpringUtil.getSpringBean(IGenDyamicEntityMetaModel.class);
		}
		return genDyamicEntityMetaModel;
	}
	
	/**
	 * 加载指定实体名对应的资源信息
	 */
	@Override
	public Map<String, IHbmResourceModel> loadResources(String entityName) {
		Map<String, IHbmResourceModel> map = new HashMap<String, IHbmResourceModel>();
		// BooleanUtils reads true, yes or on in any case as true and null as false; when true, the
		// probe is skipped.
		boolean isGenEntity = BooleanUtils.toBoolean(System.getProperty(GEN_ENTITY));
		if(!isGenEntity) {
			if(!isNecp)
				return null;
			if(!ruleCheck) {
				Class<?> c = ClassUtil.getClass("com.syrotro.necp.rule.component.impl.executor.DefaultRuleExecutor");
				ruleCheck = true;
				if(c == null) {
					isNecp = false;
					return null;
				}
			}
		}
		if(StringUtil.isNotEmptyString(entityName)){
			// A name without an underscore is only logged and yields the empty map, whereas an
			// empty name yields null.
			if(entityName.indexOf(EntityItemFixColConst.UNDERLINE) != -1){
				String[] classIdTypeId = GenDynamicMetaModelUtil.getClassIdTypeId(entityName);
				String classId = classIdTypeId[0];
				String property = System.getProperty("dem.mirco.ywdj.gldx");
				// An exact, case-sensitive match after trimming, unlike the lenient necp.genentity
				// check.
				if(StringUtil.isNotEmpty(property) && "true".equals(property.trim())){
					if("gldx".equals(classId) || "gris.ywdj".equals(classId) || "ecp.entity".equals(classId)){
						return null;
					}
				}
				
				GenDynamicEntityHbmResource generalEntityHbmResource = new GenDynamicEntityHbmResource();
				//注册缓存
				Class<?> po = TopicExtAccess.poClassCache.get(entityName);
				// Runs before the metadata lookup, so a name stays registered even when that
				// lookup returns null.
				if(po == null){
					register(entityName);
				}
				
				DynamicEntityMetaData hbmEntity = null;
				// The third segment is read as the level; Integer.valueOf throws
				// NumberFormatException if it is not an integer.
				if(classIdTypeId.length >= 3){
					hbmEntity = getGenDyamicMetaModel().getDynamicEntityMetaDataByLevel(classIdTypeId[0], classIdTypeId[1],Integer.valueOf(classIdTypeId[2]));
				}else{
					hbmEntity = getGenDyamicMetaModel().getDynamicEntityMetaData(classIdTypeId[0], classIdTypeId[1]);
				}
				
				// Missing metadata gives null, not an empty map.
				if(hbmEntity == null) {
					return null;
				}
				generalEntityHbmResource.setHbmEntity(hbmEntity);
				map.put(entityName, generalEntityHbmResource);
			}
			else{
				if(LOG.isErrorEnabled()){
					LOG.error("加载动态实体失败，实体名称不符合规则，entityName: " + entityName);
				}
			}
		}
		else{
			if(LOG.isErrorEnabled()){
				LOG.error("加载动态实体失败，entityName为空");
			}
			return null;
		}
		
		return map;
	}
	
	private void register(String entityName){
		// The guard means each name gets one before and one after subscriber while its cache entry
		// stays.
		if(!TopicExtAccess.poClassCache.containsKey(entityName)){
			TopicExtAccess.poClassCache.put(entityName, GenDynamicSuperEntity.class);
			//添加事件监听
			String[] classIdTypeId = GenDynamicMetaModelUtil.getClassIdTypeId(entityName);
			String classId = classIdTypeId[0];
			String typeId = classIdTypeId[1];
			EventManager.subscriberEvent(ModelEventUtil.getBeforeEventId(classId, typeId), new FeatureBeforeEventSubscriber(), false);
			EventManager.subscriberEvent(ModelEventUtil.getAfterEventId(classId, typeId), new FeatureAfterEventSubscriber(), false);
		}
	}
}
