/*
 * A process-wide publish/subscribe registry keyed by event id. subscriberEvent adds a subscriber
 * to the list for that id unless a subscriber of the same class is already there. fireEvent walks
 * that list and calls each subscriber, either inline or on the common pool.
 */
package com.syrotro.ecp.core.framework.event;

import java.util.EventObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按事件Id登记订阅者并分发事件。同一事件Id下同一类的订阅者只登记一次。
 */
public final class EventManager {

	private static final Map<String, List<Subscription>> SUBSCRIBERS = new ConcurrentHashMap<>();

	private EventManager() {
	}

	/**
	 * @param async 为 true 时在后台线程中通知该订阅者
	 */
	public static void subscriberEvent(String eventId, IEventSubscriber subscriber, boolean async) {
		List<Subscription> list = SUBSCRIBERS.computeIfAbsent(eventId, k -> new CopyOnWriteArrayList<>());
		// The lock makes the duplicate check and the add one step, so two threads cannot both pass
		// the check for the same class.
		synchronized (list) {
			for (Subscription s : list) {
				if (s.subscriber.getClass() == subscriber.getClass()) {
					return;
				}
			}
			list.add(new Subscription(subscriber, async));
		}
	}

	public static void fireEvent(String eventId, EventObject event) {
		List<Subscription> list = eventId == null ? null : SUBSCRIBERS.get(eventId);
		if (list == null) {
			return;
		}
		for (Subscription s : list) {
			if (s.async) {
				// runAsync without an executor runs on the common ForkJoinPool, and any exception
				// stays in the discarded future. A synchronous subscriber that throws ends the
				// loop before later subscribers are called.
				CompletableFuture.runAsync(() -> s.subscriber.onEvent(event));
			} else {
				s.subscriber.onEvent(event);
			}
		}
	}

	private static final class Subscription {
		private final IEventSubscriber subscriber;
		private final boolean async;

		private Subscription(IEventSubscriber subscriber, boolean async) {
			this.subscriber = subscriber;
			this.async = async;
		}
	}
}
