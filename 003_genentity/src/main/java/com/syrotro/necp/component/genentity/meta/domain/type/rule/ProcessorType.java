/*
 * Kinds of rule processor, with captions.
 */
package com.syrotro.necp.component.genentity.meta.domain.type.rule;

/**
 * 规则处理器的类型<br />
*/
public enum ProcessorType {
    /**
     * 自定义处理器
     */
    SYSTEM,
    /**
     * 预定义处理器
     */
    CUSTOM;
    
    /**
     * Two captions, matched to SYSTEM and CUSTOM by position.
     */
    public static final String[] CAPTIONS = new String[] { "\u81EA\u5B9A\u4E49\u5904\u7406\u5668", "\u9884\u5B9A\u4E49\u5904\u7406\u5668" };
}
