package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 实体类型<br />
 */
public enum ObjectType {
    /**
     * 业务对象
     */
    BIZ_ENTITY,
    /*
     * 对象实体
     */
    OBJECT_ENTITY,
    /*
     *租户实体 
     */
    TENANT_ENTITY,
    /**
     * 主体业务对象
     */
    GENERAL_ENTITY,   
    /**
     * 身份业务对象
     */
    ID_ENTITY,
    /*
     *自定义实体类 
     */
    JAVA_ENTITY,
    /**
     * 枚举实体
     */
    ENUM_ENTITY,
    /**
     * 业务关系
     */
    RELATION_ENTITY,
    /**
     * 业务登记主表
     */
    YWDJ_MAIN,
    /**
     * 关联对象主表
     */
    GLDX_MAIN,
    /**
     * 业务登记子表
     */
    YWDJ_SUB_TABLE,
    /**
     * 关联对象子表
     */
    GLDX_SUB_TABLE,
    /**
     * 关联业务 办事流程
     */
    GLYW,
    /**
     * 关系实体
     */
    ENTITY_RELA,
    /**
     * 工作圈实体
     */
    ORBIT_ENTITY,
    /**
     * 树形实体
     */
    TREE_ENTITY,
    /**
     * 数据实体
     */
    DATA_ENTITY,
    /**
     * 载体实体
     */
    CARRIER_ENTITY,
    /**
     * 业务登记子表第二套
     */
    YWDJ_SUB_TABLE2,
    /**
     * 关联对象子表第二套
     */
    GLDX_SUB_TABLE2,
    /**
     * 主体业务对象主表
     */
    GENERALENTITY_MAIN,
    GENERALENTITY_SUB_TABLE,
    GENERALENTITY_SUB_TABLE2
}
