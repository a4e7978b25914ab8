/*
 * Chooses between copying and referencing a page, and its ordinals are the reverse of
 * OperateType's.
 */
package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 引用页面方式<br>
*/
public enum RefPageType {
    /**
     * 复制
     */
    COPY,
    /**
     * 引用
     */
    QUOTE;

    /**
     * Captions for COPY and then QUOTE, in declaration order.
     */
    public static final String[] CAPTIONS =  new String[] { "\u590D\u5236", "\u5F15\u7528"  };
}
