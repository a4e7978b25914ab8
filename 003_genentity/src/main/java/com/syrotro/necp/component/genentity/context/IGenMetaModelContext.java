package com.syrotro.necp.component.genentity.context;

import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;

/**
 * 元模型上下文接口<br>
 */
public interface IGenMetaModelContext {
	/**
	 * 根据系统标识，和模块ID，元模型ID获取元模型。
	 * @param projectId
	 * @param modelId
	 * @param version
	 * @return
	 */
	MetaModelVO getMetaModel(String projectId, String modelId, String version);
	
	/**
	 * 根据系统标识，和模块ID，元模型ID获取元模型。，并按查找层次获取
	 * @param projectId
	 * @param modelId
	 * @param level 查找层次
	 * @return
	 */
	MetaModelVO getMetaModelByLevel(String projectId, String modelId, int level);
}
