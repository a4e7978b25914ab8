package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 引用复制<br />
*/
public enum OperateType {
    /**
     * 引用
     */
    QUOTE,
    /**
     * 复制
     */
    COPY
}
