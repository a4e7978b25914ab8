package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 存储类型枚举
 */
public enum StorageType {
    /**
     * 平台流水号 插入到前5位
     */
    PLATFLOW_DEFAULT,
    /**
     * 自定义占位符号按顺序插入
     */
    SELF_CUSTOM;
}
