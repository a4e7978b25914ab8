/*
 * Reads system settings through the IGenSystemContext Spring bean, which is looked up on every
 * call; when no such bean is found, getProperty returns null and isCloudMetaModel returns false.
 */
package com.syrotro.necp.component.genentity.tool;

import com.syrotro.necp.component.genentity.context.IGenSystemContext;
import com.syrotro.necp.core.service.tool.SpringUtil;

public class SystemConfigUtil {
	
	public static final String DEM_LAYER_SCHEME = "dem.layer.scheme";
	public static final String DEM_CLOUD_METAMODEL = "dem.cloud.metaModel";
	
	public static String getProperty(String property) {
		IGenSystemContext springBean = SpringUtil.getSpringBean(IGenSystemContext.class);
		if (springBean == null) {
			return null;
		}
		return springBean.getProperty(property);
	}
	
	public static boolean isCloudMetaModel() {
		IGenSystemContext springBean = SpringUtil.getSpringBean(IGenSystemContext.class);
		if (springBean == null) {
			return false;
		}
		// True only when the context reports the dem.cloud.metaModel setting as true.
		return springBean.isTrue(DEM_CLOUD_METAMODEL);
	}
}
