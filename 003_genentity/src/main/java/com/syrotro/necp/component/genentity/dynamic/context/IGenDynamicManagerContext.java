package com.syrotro.necp.component.genentity.dynamic.context;

public interface IGenDynamicManagerContext {
	
	/**
	 * 动态刷新hbm文件
	 * 
	 * @param hbmXml  实体数据模型映射的xml
	 * @param gid 实体数据模型id 
	 */
	public void refreshHBM(String hbmXml, String gid);
	
}
