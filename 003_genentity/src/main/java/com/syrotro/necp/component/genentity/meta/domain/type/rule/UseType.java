/*
 * Enabled or disabled use state.
 */
package com.syrotro.necp.component.genentity.meta.domain.type.rule;

/**
 * 使用状态类型<br />
*/
public enum UseType {
    /**
     * 停用
     */
    Disabled,
    /**
     * 启用
     */
    Enabled;
    
    /**
     * The caption for Disabled comes first, matching declaration order.
     */
    public static final String[] CAPTIONS = new String[] { "\u505C\u7528", "\u542F\u7528" };
}
