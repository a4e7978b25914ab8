/*
 * Keeps per-thread rule switches and turns feature records into typed definitions. A rule is
 * disabled by storing "disabled" under "feature_rule_" plus its key through ThreadLocalUtil,
 * checked case-insensitively, and re-enabled by removing that entry. Feature expressions are JSON
 * parsed with fastjson into a caller-given class, then deduplicated by one attribute so that a
 * scene-specific definition wins over a common-scene one.
 */
package com.syrotro.necp.component.genentity.tool;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.core.service.util.ClassUtil;
import com.syrotro.ecp.service.tool.ThreadLocalUtil;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class FeatureUtil {
	private static final String FEATURE_KEY = "feature_";
	private static final String FEATURE_RULE_KEY = "feature_rule_";
	
	private static final String RULE_DISABLED = "disabled";
	
	private static final String FEATURE_PARAM_CONFIGKEY = "config";
	
	public static void disableRuleFeature(String key){
		String featureKey = getRuleFeatureKey(key);
		ThreadLocalUtil.set(featureKey, RULE_DISABLED);
	}
	
	public static boolean isRuleFeatureDisabled(String key){
		String featureKey = getRuleFeatureKey(key);
		Object value =  ThreadLocalUtil.get(featureKey);
		if(value == null){
			return false;
		}
		
		return RULE_DISABLED.equalsIgnoreCase(String.valueOf(value));
	}
	
	public static void removeRuleFeatureDisable(String key){
		String featureKey = getRuleFeatureKey(key);
		ThreadLocalUtil.remove(featureKey);
	}
	
	private static String getRuleFeatureKey(String key){
		return FEATURE_RULE_KEY + key;
	}
	
	/**
	 * Later features replace earlier ones with the same key, except that a common-scene feature
	 * never displaces an existing entry. Example: [sceneA k, common k] keeps sceneA, and [common
	 * k, sceneA k] also ends with sceneA. Features with blank expressions are skipped, and result
	 * order follows the HashMap, not the input.
	 */
	public static <T> List<T> transAndFilter(List<FeatureObject> features, Class<T> clz, String keyFiled){
		Map<Object, T> map = new HashMap<Object, T>();
		for(FeatureObject feature : features){
			T define = FeatureUtil.<T>getFeatureExpDefine(feature,clz);
			if(define == null){
				continue;
			}
			Object key = ClassUtil.getAttribute(define, keyFiled);
			T exist = map.get(key);
			if(exist != null && SceneUtil.isCommonScene(feature.getSceneId())){
				continue;
			}else{
				map.put(key, define);
			}
		}
		
		return new ArrayList<T>(map.values());
	}

	public static <T> T getFeatureExpDefine(FeatureObject feature,Class<T> clz) {
		String featureExp = feature.getExpression();
		if(StringUtils.isBlank(featureExp)){
			return null;
		}
		return JSONObject.parseObject(featureExp, clz);
	}
	
	/**
	 * Returns the desc of the first parameter named "config", or null when none matches or the
	 * list is null or empty.
	 */
	public static String getConfigFormFeatureParams(List<FeatureParameter> featureParameters) {
		String config = null;
		if (CollectionUtils.isNotEmpty(featureParameters)) {
			for (FeatureParameter featureParameter : featureParameters) {
				if (FEATURE_PARAM_CONFIGKEY.equals(featureParameter.getName())) {
					config = featureParameter.getDesc();
					break;
				}
			}
		}
		return config;
	}
	
}
