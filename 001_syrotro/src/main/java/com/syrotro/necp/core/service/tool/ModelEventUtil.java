/*
 * Builds event Ids for data access events and fires the events through EventManager. An Id is a
 * key followed by "#before" or "#after", where the key is classId.typeId, taken from the arguments
 * or from a model's @Topic, or else the model's class name. fireEvent and fireIdEvent put the
 * access type and the models or keys into the event, then fire it under the event's own Id, so
 * that Id must be set when the event is built.
 */
package com.syrotro.necp.core.service.tool;

import com.syrotro.ecp.core.framework.annotations.Topic;
import com.syrotro.ecp.core.framework.event.EventManager;
import com.syrotro.necp.core.service.dcispec.DataAccessType;
import com.syrotro.necp.core.service.dcispec.event.DataAccessEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 数据访问事件的事件Id与发送。
 * 有 @Topic 的模型与其分类Id、类型Id得到同一个事件Id。
 */
public final class ModelEventUtil {
	private static final String BEFORE = "before";
	private static final String AFTER = "after";

	private ModelEventUtil() {
	}

	public static String getBeforeEventId(String classId, String typeId) {
		return eventId(classId + "." + typeId, BEFORE);
	}

	public static String getAfterEventId(String classId, String typeId) {
		return eventId(classId + "." + typeId, AFTER);
	}

	public static String getBeforeEventId(Object model) {
		return eventId(modelKey(model), BEFORE);
	}

	public static String getAfterEventId(Object model) {
		return eventId(modelKey(model), AFTER);
	}

	/**
	 * 把模型（单个或列表）与访问类型放入事件，按事件Id分发
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void fireEvent(DataAccessEvent event, Object models, DataAccessType type) {
		event.setDataAccessType(type);
		// Copies a collection or wraps a single model in a one-element list, so listeners always
		// get a list; null gives an empty list.
		event.setModels(toList(models));
		EventManager.fireEvent(event.getEventId(), event);
	}

	/**
	 * 把主键（单个或列表）与访问类型放入事件，按事件Id分发
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void fireIdEvent(DataAccessEvent event, Object ids, DataAccessType type) {
		event.setDataAccessType(type);
		event.setIds(toList(ids));
		EventManager.fireEvent(event.getEventId(), event);
	}

	private static List<Object> toList(Object value) {
		List<Object> list = new ArrayList<Object>();
		if (value instanceof Collection) {
			list.addAll((Collection<?>) value);
		} else if (value != null) {
			list.add(value);
		}
		return list;
	}

	private static String modelKey(Object model) {
		if (model == null) {
			return null;
		}
		Topic topic = AnnotationUtil.findClassAnnotation(model, Topic.class);
		return topic != null ? topic.classId() + "." + topic.typeId() : model.getClass().getName();
	}

	private static String eventId(String key, String suffix) {
		// A null key, which comes from a null model, yields an empty Id rather than "null#before".
		return key == null ? "" : key + "#" + suffix;
	}
}
