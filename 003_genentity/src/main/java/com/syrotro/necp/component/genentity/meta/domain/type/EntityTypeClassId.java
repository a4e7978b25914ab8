package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 实体类型分类id 常量定义
 */
public class EntityTypeClassId {
	
	/**
     * 业务单据classid
     */
    public static final String YWDJ_CLASSID = "gris.ywdj";

    /**
     * 关联对象classid
     */
    public static final String GlDX_CLASSID = "gldx";
}
