/*
 * Keeps a map from "classId/typeId" to each Spring bean annotated with @EntityContext and fills it
 * on every context refresh. findEntityContext then answers from that map alone, with no further
 * calls to the container.
 */
package com.syrotro.necp.component.genentity.context.impl;

import com.syrotro.necp.component.genentity.context.EntityContext;
import com.syrotro.necp.component.genentity.context.IAnnotationContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

/**
 * 按 @EntityContext(classId, typeId) 登记实体场景上下文；Spring 启动完成时调用 init。
 */
@Component("annotationContext")
public class AnnotationContext implements IAnnotationContext, ApplicationListener<ContextRefreshedEvent> {

	/**
	 * A concurrent map, because lookups may run while a refresh is still writing; two beans with
	 * the same classId and typeId leave only the one registered last.
	 */
	private final Map<String, Object> contexts = new ConcurrentHashMap<String, Object>();

	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		// Every ContextRefreshedEvent runs init again; entries are added or overwritten but never
		// removed.
		init(event.getApplicationContext());
	}

	@Override
	public void init(ApplicationContext context) {
		for (String name : context.getBeanNamesForAnnotation(EntityContext.class)) {
			EntityContext entityContext = context.findAnnotationOnBean(name, EntityContext.class);
			contexts.put(key(entityContext.classId(), entityContext.typeId()), context.getBean(name));
		}
	}

	@Override
	public Object findEntityContext(String classId, String typeId) {
		// Gives null when no bean was registered for the pair.
		return contexts.get(key(classId, typeId));
	}

	/**
	 * For example, classId "t" and typeId "order" give "t/order"; a null id becomes the text
	 * "null".
	 */
	private static String key(String classId, String typeId) {
		return classId + "/" + typeId;
	}
}
