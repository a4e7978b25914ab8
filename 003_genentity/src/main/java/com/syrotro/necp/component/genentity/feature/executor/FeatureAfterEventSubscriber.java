package com.syrotro.necp.component.genentity.feature.executor;

import com.syrotro.ecp.core.framework.event.IEventSubscriber;

import java.util.EventObject;

/**
 * 实体数据访问后事件的特性订阅者。
 * 按实体类型执行所配特性的逻辑由事件与特性的 issue 补充，此处只接收事件。
 */
public class FeatureAfterEventSubscriber implements IEventSubscriber {

	@Override
	public void onEvent(EventObject event) {
	}
}
