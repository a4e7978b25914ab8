/*
 * Names the cardinality of an entity relation.
 */
package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 关系类型<br />
*/
public enum RelationType {
    /**
     * 一对一
     */
    ONE_TO_ONE,
    /**
     * 一对多
     */
    ONE_TO_MANY;

    /**
     * Two captions, in constant order, so reordering either breaks the pairing.
     */
    public static final String[] CAPTIONS = new String[] { "\u4E00\u5BF9\u4E00", "\u4E00\u5BF9\u591A"};
}
