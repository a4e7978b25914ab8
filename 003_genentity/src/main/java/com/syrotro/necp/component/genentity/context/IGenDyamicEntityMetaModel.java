package com.syrotro.necp.component.genentity.context;

import com.syrotro.ecp.service.entity.DynamicEntityMetaData;

public interface IGenDyamicEntityMetaModel {

	/**
	 * 按权限获取实体元数据
	 * @param projectId
	 * @param typeId
	 * @return
	 */
    public DynamicEntityMetaData getDynamicEntityMetaData(String projectId, String typeId);
    
    /**
     * 按对象层次获取实体元数据
     * @param projectId
     * @param typeId
     * @param level
     * @return
     */
    public DynamicEntityMetaData getDynamicEntityMetaDataByLevel(String projectId, String typeId, int level);
}
