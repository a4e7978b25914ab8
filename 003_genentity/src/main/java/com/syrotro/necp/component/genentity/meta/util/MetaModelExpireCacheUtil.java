/*
 * Keeps one process-wide time-expiring cache of entity meta models behind static accessors on an
 * eagerly created singleton.
 */
package com.syrotro.necp.component.genentity.meta.util;

import com.syrotro.ecp.service.EcpService;
import com.syrotro.ecp.service.cache.ICache;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;

/**
 * 实体元数据缓存级别单例类
 */
public final class MetaModelExpireCacheUtil {

    private ICache<String, MetaModelVO> expireCache = EcpService.getTimeExpireCache();

    private static final MetaModelExpireCacheUtil INSTANCE = new MetaModelExpireCacheUtil();

    private MetaModelExpireCacheUtil() {

    }

    public static MetaModelExpireCacheUtil getInstance() {
        return INSTANCE;
    }

    public static ICache<String, MetaModelVO> getCache() {
        return getInstance().expireCache;
    }

    public static void clear() {
        getInstance().expireCache.clear();
    }

    /**
     * 移除关键字
     *
     * @param classId
     * @param typeId
     */
    public static void remove(String classId, String typeId) {
        // The key comes from the two-argument getKey. So classId "A" with a blank typeId removes
        // "A_*", and keys carrying a mode suffix are not matched.
        String key = GenDynamicMetaModelUtil.getKey(classId, typeId);
        getInstance().expireCache.remove(key);
    }

}
