/*
 * Carries the DynamicEntityMetaData that GenDynamicEntityHbmLoader stores under the entity name,
 * adding only that field to AbstractHBMResource.
 */
package com.syrotro.necp.mapp.genentity.hbm;

import com.syrotro.ecp.core.service.dataaccess.hbm.IHbmResourceModel;
import com.syrotro.ecp.service.dataaccess.AbstractHBMResource;
import com.syrotro.ecp.service.entity.DynamicEntityMetaData;

/**
 * 动态实体hbm资源信息
 * 
 */
public class GenDynamicEntityHbmResource extends AbstractHBMResource implements IHbmResourceModel{

	/**
	 * Null until set; the loader sets it before returning the resource.
	 */
	private DynamicEntityMetaData hbmEntity = null;
	
	public DynamicEntityMetaData getHbmEntity() {
		return hbmEntity;
	}

	public void setHbmEntity(DynamicEntityMetaData newHbmEntity) {
		hbmEntity = newHbmEntity;
	}
}
