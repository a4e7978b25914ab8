/*
 * Relative service paths of the jtdesign application. Each path is JTDESIGN_VIPADDRESS followed by
 * a /query path for lookups or a /service path for updates and deletes. For example, GLDX_URL
 * resolves to /necp/mapp/jtdesign/query/gldxEntityType/findByTypeId. Query paths spell the segment
 * gldxEntityType, while service paths spell it GldxEntityType; keep that casing when adding
 * entries. All of these are compile-time constants, so classes that use them hold copies, and a
 * change to the prefix reaches those classes only when they are recompiled.
 */
package com.syrotro.necp.component.genentity.domain.cons;

/**
 * 常量类<br>
 */
public final class JTDesignUrl {
    /**
     * JTDesign的vip地址
     */
    public static final String JTDESIGN_VIPADDRESS = "/necp/mapp/jtdesign";
    // 查询关联定义
    public static final String GLDX_URL = JTDESIGN_VIPADDRESS + "/query/gldxEntityType/findByTypeId";
    // 查询业务对象
    public static final String YWDJ_URL = JTDESIGN_VIPADDRESS + "/query/ywdjEntityType/findByTypeId";

    // 查询关联定义by gid
    public static final String GLDX_GID_URL = JTDESIGN_VIPADDRESS + "/query/gldxEntityType/findByGid";
    // 查询业务对象 by gid
    public static final String YWDJ_GID_URL = JTDESIGN_VIPADDRESS + "/query/ywdjEntityType/findByGid";

    // 批量查询关联定义 by gid
    public static final String FIND_GLDX_GIDS = JTDESIGN_VIPADDRESS + "/query/gldxEntityType/findByGids";
    // 批量查询关联定义
    public static final String FIND_ALL_GLDX = JTDESIGN_VIPADDRESS + "/query/gldxEntityType/findByProjectId";
    // 批量查询业务对象 by gid
    public static final String FIND_YWDJ_GIDS = JTDESIGN_VIPADDRESS + "/query/ywdjEntityType/findByGids";
    // 查询业务对象
    public static final String FIND_ALL_YWDJ = JTDESIGN_VIPADDRESS + "/query/ywdjEntityType/findByProjectId";

    // 查询工程的实体通过gid
    public static final String QUERY_ENTITY_FIND_ENTITY_TYPE_BY_GID = JTDESIGN_VIPADDRESS
            + "/query/queryEntity/findEntityTypeByGid";

    /**
     * Batch form of the path above. The two differ only by the trailing s in findEntityTypeByGids,
     * so they are easy to swap by mistake.
     */
    public static final String QUERY_ENTITY_FIND_ENTITY_TYPE_BY_GIDS = JTDESIGN_VIPADDRESS
            + "/query/queryEntity/findEntityTypeByGids";

    /**
     * The VO lookup paths use findEntityTypeVO endpoints, which are separate from the plain
     * entity-type lookups above.
     */
    public static final String QUERY_ENTITY_FIND_ENTITY_TYPE_VO_BY_GID = JTDESIGN_VIPADDRESS
            + "/query/queryEntity/findEntityTypeVOByGid";

    /**
     * Batch form of the VO lookup by gid.
     */
    public static final String QUERY_ENTITY_FIND_ENTITY_TYPE_VO_BY_GIDS = JTDESIGN_VIPADDRESS
            + "/query/queryEntity/findEntityTypeVOByGids";

    // 更新关联定义版本号
    public static final String GLDX_UPDATE_VERSION = JTDESIGN_VIPADDRESS + "/service/GldxEntityType/updateVersion";

    // 更新关联定义元模型版本号
    public static final String GLDX_UPDATE_MLVERSION = JTDESIGN_VIPADDRESS + "/service/GldxEntityType/updateMlVersion";

    // 更新业务对象版本号
    public static final String YWDJ_UPDATE_VERSION = JTDESIGN_VIPADDRESS + "/service/YwdjEntityType/updateVersion";

    // 删除关联定义实体
    public static final String GLDX_DELETE = JTDESIGN_VIPADDRESS + "/service/GldxEntityType/deleteEntity";

    // 删除业务对象实体
    public static final String YWDJ_DELETE = JTDESIGN_VIPADDRESS + "/service/YwdjEntityType/deleteEntity";

    // 更新业务对象元模型版本号
    public static final String YWDJ_UPDATE_MLVERSION = JTDESIGN_VIPADDRESS + "/service/YwdjEntityType/updateMlVersion";
}
