/*
 * Handles data access events in four steps. The first model's classId and typeId select the
 * features of the current scene, the features are grouped by description gid, and descriptions of
 * other types are skipped. Each remaining group runs once per model through the executor class
 * named by apiPath. The result is written into each feature's dataId. Subclasses only choose the
 * prefix and the types; the event type text, the parameters and the executor are looked up again
 * on every event.
 */
package com.syrotro.necp.component.genentity.feature.executor;

import com.syrotro.ecp.core.framework.annotations.Topic;
import com.syrotro.ecp.core.framework.event.IEventSubscriber;
import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.ecp.core.framework.tool.DataModelUtil;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureDescContext;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureObjectContext;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureParameterContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;
import com.syrotro.necp.component.genentity.features.service.spec.IFeatureExecutor;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.tool.SceneUtil;
import com.syrotro.necp.core.service.dcispec.event.DataAccessEvent;
import com.syrotro.necp.core.service.tool.AnnotationUtil;
import com.syrotro.necp.core.service.tool.SpringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.util.ClassUtils;

/**
 * 特性订阅者：取事件中模型的实体类型（classId、typeId）在当前场景（含公共场景）所配的特性对象，
 * 按特性描述分组；描述的类型属于本订阅者时，由描述的 apiPath 所指的 IFeatureExecutor 对每个模型执行，
 * 结果非空且特性对象的 dataId 指明数据项时，写入模型的该数据项。
 */
abstract class FeatureEventSubscriber implements IEventSubscriber {

	/** 事件类型前缀（before_ / after_） */
	private final String prefix;

	/** 本订阅者执行的特性类型 */
	private final List<FeaturesTypeEnum> types;

	/**
	 * The varargs array is wrapped as a fixed-size list, so the types cannot change after
	 * construction.
	 */
	FeatureEventSubscriber(String prefix, FeaturesTypeEnum... types) {
		this.prefix = prefix;
		this.types = Arrays.asList(types);
	}

	@Override
	public void onEvent(EventObject event) {
		if (!(event instanceof DataAccessEvent)) {
			return;
		}
		DataAccessEvent<?, ?, ?> accessEvent = (DataAccessEvent<?, ?, ?>) event;
		List<?> models = accessEvent.getModels();
		// The ids come from the first model only, so every model in one event is treated as the
		// same entity type; a null or empty model list, or a first model with no ids, ends the
		// handling.
		String[] ids = models == null || models.isEmpty() ? null : classIdTypeId(models.get(0));
		if (ids == null) {
			return;
		}
		List<FeatureObject> features = SpringUtil.getSpringBean(IFeatureObjectContext.class)
				.findFeaturesWithCommonScene(ids[0], ids[1], SceneUtil.getCurrentSceneId());
		Map<String, List<FeatureObject>> descFeatures = new LinkedHashMap<String, List<FeatureObject>>();
		for (FeatureObject feature : features) {
			// Features with a blank descGid are dropped; the LinkedHashMap keeps groups in
			// first-seen order, so the descriptions run in the order their features were found.
			if (StringUtils.isNotBlank(feature.getDescGid())) {
				descFeatures.computeIfAbsent(feature.getDescGid(), k -> new ArrayList<FeatureObject>()).add(feature);
			}
		}
		// For example, with prefix "before_" and an access type named QUERY, the event type is
		// "before_query".
		String eventType = prefix + accessEvent.getDataAccessType().name().toLowerCase();
		for (Map.Entry<String, List<FeatureObject>> entry : descFeatures.entrySet()) {
			FeatureDesc desc = SpringUtil.getSpringBean(IFeatureDescContext.class).find(entry.getKey()).orElse(null);
			// A missing description, a type this subscriber does not handle, or a blank apiPath
			// skips the whole group.
			if (desc == null || !types.contains(desc.getType()) || StringUtils.isBlank(desc.getApiPath())) {
				continue;
			}
			FeatureContext context = new FeatureContext();
			context.setEventType(eventType);
			context.setFeatureParameters(SpringUtil.getSpringBean(IFeatureParameterContext.class).findByDescGid(desc.getGid()));
			// The executor is resolved for each description on each event, so an executor that is
			// not a bean is created anew every time.
			execute(executor(desc.getApiPath()), context, ids, entry.getValue(), models);
		}
	}

	private static void execute(IFeatureExecutor<?> executor, FeatureContext context, String[] ids,
			List<FeatureObject> features, List<?> models) {
		for (Object model : models) {
			// Models that are not IDataModel are skipped, and so are not passed to the executor.
			if (!(model instanceof IDataModel)) {
				continue;
			}
			// One call per model covers the whole feature group, and its single result applies to
			// every feature in that group.
			Object result = executor.execute(context, ids[0], ids[1], features, (IDataModel) model);
			for (FeatureObject feature : features) {
				// A null result writes nothing; otherwise the same result goes into the dataId of
				// every feature in the group that names one.
				if (result != null && StringUtils.isNotBlank(feature.getDataId())) {
					DataModelUtil.setAttribute(model, feature.getDataId(), result);
				}
			}
		}
	}

	/** apiPath 所指的类：容器中有其 Bean 时用 Bean，否则新建 */
	private static IFeatureExecutor<?> executor(String apiPath) {
		// The apiPath is trimmed before it is resolved; a name that does not resolve to a class
		// throws instead of skipping the feature.
		Class<?> type = ClassUtils.resolveClassName(apiPath.trim(), null);
		Object bean = SpringUtil.getSpringBean(type);
		// The cast fails at this point if the class does not implement IFeatureExecutor.
		return (IFeatureExecutor<?>) (bean != null ? bean : BeanUtils.instantiateClass(type));
	}

	/** 有 @Topic 的模型取其 classId、typeId，动态实体由实体名（dc_classId_typeId）解出 */
	private static String[] classIdTypeId(Object model) {
		// A @Topic annotation wins even when the model is also a dynamic entity.
		Topic topic = AnnotationUtil.findClassAnnotation(model, Topic.class);
		if (topic != null) {
			return new String[] { topic.classId(), topic.typeId() };
		}
		if (model instanceof IGenDynamicEntity) {
			// For example, the entity name dc_t_order is expected to give "t" and "order"; a
			// result that is null or does not have exactly two parts gives null, which stops
			// onEvent.
			String[] ids = GenDynamicMetaModelUtil.getClassIdTypeId(((IGenDynamicEntity<?>) model).getEntityName());
			return ids != null && ids.length == 2 ? ids : null;
		}
		return null;
	}
}
