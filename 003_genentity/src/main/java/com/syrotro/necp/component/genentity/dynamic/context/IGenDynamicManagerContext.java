package com.syrotro.necp.component.genentity.dynamic.context;

public interface IGenDynamicManagerContext {
	
	/**
	 * 动态刷新hbm文件
	 * 
	 * @param classId 实体所属分类Id
	 * @param typeId 生成对应实体的类型id
	 */
	public void refreshHBM(String classId, String typeId);
	
}
