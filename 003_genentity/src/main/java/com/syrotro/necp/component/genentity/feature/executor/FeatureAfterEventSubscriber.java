/*
 * Binds the shared subscriber logic to the after prefix and to the Event and Handle feature types,
 * so only features of those types run after data access.
 */
package com.syrotro.necp.component.genentity.feature.executor;

import com.syrotro.necp.component.genentity.domain.cons.FeatureEventTypeConDef;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;

/**
 * 实体数据访问后事件的特性订阅者：执行事件型与处理型特性（结果进入已保存或查到的模型）。
 */
public class FeatureAfterEventSubscriber extends FeatureEventSubscriber {

	public FeatureAfterEventSubscriber() {
		super(FeatureEventTypeConDef.AFTER_PREFIX, FeaturesTypeEnum.Event, FeaturesTypeEnum.Handle);
	}
}
