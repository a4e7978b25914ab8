/*
 * Cache contract in which entries are added and read by classId and typeId, but removed by
 * tenant-scoped key combinations.
 */
package com.syrotro.necp.component.genentity.context;

/**
 * 缓存上下文接口<br>
 */
public interface IDemCacheContext {
    public Object getCache(String classId, String typeId);

    public void addCache(String classId, String typeId, Object moduleContext);

    public void removeCache(String tenantId, String classId);

    public void removeCache(String classId, String typeId, String tenantId, String projectId);

    public String getAllKey();
}
