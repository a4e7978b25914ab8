/*
 * Outcome codes for a rule result, with captions.
 */
package com.syrotro.necp.component.genentity.meta.domain.type.rule;

/**
 * 结果编码<br />
*/
public enum ResultType {
    /**
     * 提示继续执行
     */
    Prompt,
    /**
     * 例如：流程业务校验，执行到此终止
     */
    Terminated;
    
    /**
     * Captions in declaration order, with Prompt first and Terminated second.
     */
    public static final String[] CAPTIONS = new String[] { "\u63D0\u793A\u7EE7\u7EED\u6267\u884C", "\u7EC8\u6B62\u6267\u884C" };
}
