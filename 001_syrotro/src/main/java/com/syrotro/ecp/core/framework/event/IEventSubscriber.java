/*
 * The callback that EventManager invokes with each fired event object.
 */
package com.syrotro.ecp.core.framework.event;

import java.util.EventObject;

/**
 * 事件订阅者
 */
public interface IEventSubscriber {

	void onEvent(EventObject event);
}
