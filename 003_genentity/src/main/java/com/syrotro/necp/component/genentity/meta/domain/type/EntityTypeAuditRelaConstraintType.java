/*
 * Sets how strictly an audit relation is enforced.
 */
package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 关联安全约束<br />
 *
 */
public enum EntityTypeAuditRelaConstraintType {
    /**
     * 约束且提醒
     */
    Constraint,
    /**
     * 仅提醒
     */
    Remind;

    /**
     * Two captions, in the same order as the constants.
     */
    public static final String[] CAPTIONS =  new String[] { "\u7EA6\u675F\u4E14\u63D0\u9192", "\u4EC5\u63D0\u9192"  };
}
