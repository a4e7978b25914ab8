/*
 * Lifecycle states of a rule, with captions.
 */
package com.syrotro.necp.component.genentity.meta.domain.type.rule;

/**
 * 规则状态<br />
*/
public enum RuleState {
    /**
     * 正常
     */
    Normal,
    /**
     * 停用
     */
    Stoped,
    /**
     * 备用1
     */
    Standby1,
    /**
     * 备用2
     */
    Standby2,
    /**
     * 废弃
     */
    Disable;

    /**
     * Five captions in declaration order, including both standby states, so keep this array the
     * same length as the constants.
     */
    public static final String[] CAPTIONS = new String[] { "\u6B63\u5E38", "\u505C\u7528", "\u5907\u75281", "\u5907\u75282", "\u5E9F\u5F03" };
}
