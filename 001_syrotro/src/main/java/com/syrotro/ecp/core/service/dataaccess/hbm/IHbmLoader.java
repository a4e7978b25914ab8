package com.syrotro.ecp.core.service.dataaccess.hbm;

import java.util.Map;

/**
 * 按实体名加载映射资源
 */
public interface IHbmLoader {

	/** 实体名到映射资源；无可加载资源时返回null */
	Map<String, IHbmResourceModel> loadResources(String entityName);
}
