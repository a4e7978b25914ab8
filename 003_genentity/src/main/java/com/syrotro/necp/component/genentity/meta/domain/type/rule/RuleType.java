/*
 * Says whether a rule applies at development time or at run time.
 */
package com.syrotro.necp.component.genentity.meta.domain.type.rule;

/**
 * 规则类型<br />
*/
public enum RuleType {
    /**
     * 开发期规则
     */
    Develop,
    /**
     * 运行期规则
     */
    Runtime;
    
    /**
     * Two captions, in constant order.
     */
    public static final String[] CAPTIONS = new String[] { "\u5F00\u53D1\u671F", "\u8FD0\u884C\u671F"};
}
