package com.syrotro.ecp.core.service.dataaccess.dynamic;

import com.syrotro.ecp.core.service.dataaccess.hbm.IHbmLoader;

/**
 * 动态实体的会话工厂
 */
public interface ISessionFactory {

	/** 由加载器重新加载这些实体的映射，并重建会话工厂（表结构随之更新） */
	void forceRefreshHBM(IHbmLoader loader, String[] entityNames);
}
