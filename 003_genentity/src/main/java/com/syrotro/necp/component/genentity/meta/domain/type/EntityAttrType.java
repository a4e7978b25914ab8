package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 实体类型
 */
public final class EntityAttrType {

    /**
     * 应用服务
     */
    public static final String STORE_SERVICE = "store.service";
    
}
