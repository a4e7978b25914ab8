/*
 * Sets what kind of value a rule must return.
 */
package com.syrotro.necp.component.genentity.meta.domain.type.rule;

/**
 * 规则返回类型<br />
*/
public enum RuleRetValType {
    /**
     * 运算值
     */
    CalcVal,
    /**
     * 条件表达式
     */
    BooleanVal,
    /**
     * 不校验返回类型
     */
    AnyVal;

    /**
     * Three captions, matched by position to CalcVal, BooleanVal and AnyVal.
     */
    public static final String[] CAPTIONS = new String[] { "\u8FD0\u7B97\u503C", "\u6761\u4EF6\u8868\u8FBE\u5F0F", "\u4E0D\u6821\u9A8C\u8FD4\u56DE\u7C7B\u578B" };
}
