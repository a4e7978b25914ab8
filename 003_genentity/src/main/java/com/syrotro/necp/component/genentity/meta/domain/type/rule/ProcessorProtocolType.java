/*
 * Protocols a rule processor can use, with captions.
 */
package com.syrotro.necp.component.genentity.meta.domain.type.rule;

/**
 * 规则处理协议类型<br />
*/
public enum ProcessorProtocolType {
    /**
     * 控件
     */
    Ctrl,
    /**
     * 地址
     */
    Url,
    /**
     * Java
     */
    Java,
    /**
     * JS脚本
     */
    JavaScript;

    /**
     * The trailing comma adds no element, so the array still holds four captions for four
     * constants.
     */
    public static final String[] CAPTIONS = new String[] { "\u63A7\u4EF6", "URL", "Java", "JavaScript", };
}
