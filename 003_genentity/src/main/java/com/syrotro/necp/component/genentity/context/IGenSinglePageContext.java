package com.syrotro.necp.component.genentity.context;

import com.syrotro.ecp.core.framework.model.IDataModel;

public interface IGenSinglePageContext {

	/**
	 * 查询单页面的实例，如果不存在，就新建一个
	 * @param projectId 
	 * @param classId 
	 * @param typeId 
	 * @return
	 */
	IDataModel findOrNewWithSub(String projectId, String classId, String typeId);

	/**
	 * 更新、保存
	 * @param projectId
	 * @param classId
	 * @param typeId
	 * @return
	 */
	String saveModel(String projectId, String classId, String typeId);
	
	Class<?> getModelClass();
}
