/*
 * Holds fixed column names, the underscore that GenDynamicEntityHbmLoader requires in a dynamic
 * entity name, and two length limits.
 */
package com.syrotro.necp.mapp.genentity.hbm;

/**
 * 表固定字段常量
 */
public class EntityItemFixColConst {
    /**
     * 同级顺序码
     */
    public static final String SORT = "sort";
    /**
     * 父id
     */
    public static final String PGID = "pgid";
 
    /** 
     * 本级主键“gid”
     */
    public static final String GID = "gid";
      
    
    /**
     * 下划线分隔符
     */
    public static final String UNDERLINE = "_";
    
    /**
     * Same value as EntityItemDataTypeConst.LENGTH_LIMIT_INTEGER, but a separate constant.
     */
    public static final int LENGTH_LIMIT_INTEGER=10;
    
    public static final int ID_TYPE_LENGTH = 50;

}
