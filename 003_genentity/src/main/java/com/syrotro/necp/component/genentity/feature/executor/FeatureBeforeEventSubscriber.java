/*
 * Binds the shared subscriber logic to the before prefix and to the Compute and Check feature
 * types, so only features of those types run before data access.
 */
package com.syrotro.necp.component.genentity.feature.executor;

import com.syrotro.necp.component.genentity.domain.cons.FeatureEventTypeConDef;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;

/**
 * 实体数据访问前事件的特性订阅者：执行计算型与校验型特性（结果进入将要保存的模型，异常使访问中止）。
 */
public class FeatureBeforeEventSubscriber extends FeatureEventSubscriber {

	public FeatureBeforeEventSubscriber() {
		super(FeatureEventTypeConDef.BEFORE_PREFIX, FeaturesTypeEnum.Compute, FeaturesTypeEnum.Check);
	}
}
