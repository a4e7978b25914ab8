/*
 * Kinds of rule executor, each matched by position with a caption.
 */
package com.syrotro.necp.component.genentity.meta.domain.type.rule;

/**
 * 执行器类型
 */
public enum ExecutorType {
    /**
     * 预定义执行器
     */
    SYSTEM,
    /**
     * 自定义执行器
     */
    CUSTOM,
    /**
     * 多线程执行器
     */
    EXECUTOR,
    /**
     * 多线程分发过滤执行器
     */
    DISPATCHER;
    
    /**
     * Four captions, one per constant in declaration order, so changing either list alone shifts
     * every later pairing.
     */
    public static final String[] CAPTIONS = new String[] { "\u9884\u5B9A\u4E49\u6267\u884C\u5668", "\u81EA\u5B9A\u4E49\u6267\u884C\u5668", "\u591A\u7EBF\u7A0B\u6267\u884C\u5668", "\u591A\u7EBF\u7A0B\u5206\u53D1\u8FC7\u6EE4\u6267\u884C\u5668" };
}
