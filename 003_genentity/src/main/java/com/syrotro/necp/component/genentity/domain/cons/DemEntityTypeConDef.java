package com.syrotro.necp.component.genentity.domain.cons;

/**
 * 常量类<br>
 */
public final class DemEntityTypeConDef {
    /**
     * 平台关联定义
     **/
    public static final String GLDX = "gldx";
    /**
     * 平台业务对象
     **/
    public static final String YWDJ = "gris.ywdj";
    /**
     * 平台实体
     **/
    public static final String ECP_ENTITY = "ecp.entity";

}
