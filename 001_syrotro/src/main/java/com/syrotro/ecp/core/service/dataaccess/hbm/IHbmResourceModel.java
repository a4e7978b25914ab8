package com.syrotro.ecp.core.service.dataaccess.hbm;

/**
 * 映射资源标记接口
 */
public interface IHbmResourceModel {
}
