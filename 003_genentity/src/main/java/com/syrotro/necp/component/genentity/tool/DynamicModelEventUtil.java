/*
 * Derives the before and after event ids for a context object from the EntityContext annotation on
 * its class, passing that annotation's classId and typeId to ModelEventUtil.
 */
package com.syrotro.necp.component.genentity.tool;

import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.ecp.service.tool.IEcpToolLogic;
import com.syrotro.necp.component.genentity.context.EntityContext;
import com.syrotro.necp.core.service.tool.ModelEventUtil;

import java.io.Serializable;

import org.springframework.core.annotation.AnnotationUtils;

public class DynamicModelEventUtil implements IEcpToolLogic {

	public static <M extends IDataModel, ID extends Serializable>  String getBeforeEventId(Object context) {
		// Spring's findAnnotation also searches superclasses and interfaces; when none carries
		// EntityContext it returns null and the next line throws NullPointerException.
		EntityContext entityContext = AnnotationUtils.findAnnotation(context.getClass(), EntityContext.class);
		return ModelEventUtil.getBeforeEventId(entityContext.classId(), entityContext.typeId());
	}

	public static <M extends IDataModel, ID extends Serializable> String getAfterEventId(Object context) {
		// Same lookup as getBeforeEventId, so both ids for one context share classId and typeId.
		EntityContext entityContext = AnnotationUtils.findAnnotation(context.getClass(), EntityContext.class);
		return ModelEventUtil.getAfterEventId(entityContext.classId(), entityContext.typeId());
	}

}
