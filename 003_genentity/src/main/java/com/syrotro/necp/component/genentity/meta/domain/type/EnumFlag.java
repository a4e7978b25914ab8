package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 枚举类型<br>
*/
public enum EnumFlag {
    /**
     * 通用
     */
    COMMON,
    /**
     * 自定义
     */
    CUSTOM;
}
