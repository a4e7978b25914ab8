package com.syrotro.necp.component.genentity.features.service.spec;

import com.syrotro.ecp.core.framework.model.IDataModel;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;

import java.util.List;

public interface IFeatureExecutor<T> {
	/**
	 * 利用特性对象执行
	 * @param context
	 * @param classId
	 * @param typeId
	 * @param features
	 * @param data
	 * @return
	 */
	public T execute(FeatureContext context, String classId, String typeId, List<FeatureObject> features, IDataModel data);
	/**
	 * 利用特性对象执行
	 * @param context
	 * @param metaModel
	 * @param features
	 * @param data
	 * @return
	 */
	public T execute(FeatureContext context, MetaModelVO metaModel, List<FeatureObject> features, IDataModel data);
}
