/*
 * Holds one process-wide time-expiring cache of feature object lists, reached through static
 * methods that all go to a single eagerly created instance. Entries are keyed by class, type,
 * scene and layer scheme joined with underscores. Code that stores lists must build this same
 * four-part key, or removal will not find the entry.
 */
package com.syrotro.necp.component.genentity.meta.util;

import com.syrotro.ecp.service.EcpService;
import com.syrotro.ecp.service.cache.ICache;
import com.syrotro.necp.component.genentity.feature.domain.model.FeatureObjectVO;
import com.syrotro.necp.component.genentity.tool.SystemConfigUtil;

import java.util.List;

/**
 * 地物缓存
 */
public final class FeatureExpireCacheUtil {

    private ICache<String, List<FeatureObjectVO>> expireCache = EcpService.getTimeExpireCache();

    private static final FeatureExpireCacheUtil INSTANCE = new FeatureExpireCacheUtil();

    private FeatureExpireCacheUtil() {

    }

    public static FeatureExpireCacheUtil getInstance() {
        return INSTANCE;
    }

    public static ICache<String, List<FeatureObjectVO>> getCache() {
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
     * @param sceneId
     */
    public static void remove(String classId, String typeId, String sceneId) {
        // The layer scheme is read from system configuration on every call, so this overload
        // removes only the entry for the currently configured DEM layer scheme.
        String layerSchemeGid = SystemConfigUtil.getProperty(SystemConfigUtil.DEM_LAYER_SCHEME);
        getInstance().expireCache.remove(getKey(classId, typeId, sceneId, layerSchemeGid));
    }

    public static void remove(String classId, String typeId, String sceneId, String layerSchemeGid) {
        getInstance().expireCache.remove(getKey(classId, typeId, sceneId, layerSchemeGid));
    }

    private static String getKey(String classId, String typeId, String sceneId, String layerSchemeGid) {
        // For example, ("A","B","S","L") gives "A_B_S_L".
        return classId + "_" + typeId + "_" + sceneId + "_" + layerSchemeGid;
    }

}
