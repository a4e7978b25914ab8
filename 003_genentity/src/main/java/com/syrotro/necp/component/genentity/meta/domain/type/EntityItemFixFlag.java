/*
 * Flags the role an entity item's code plays, and pairs each flag with a caption.
 */
package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 实体项编码类型<br />
*/
public enum EntityItemFixFlag {
    /**
     * 普通
     */
    Normal,
    /**
     * 固定
     */
    Fix,
    /**
     * 内部使用
     */
    Internal,
    /**
     * 键值
     */
    Key,
    /**
     * 标题项
     */
    Caption,
    /**
     * 树编码
     */
    TreeBM,
    /**
     * 树层级字段
     */
    TreeParentField,
    /**
     * 引用
     */
    Ref;

    /**
     * Eight captions for the eight constants, in declaration order, so keep both lists in step
     * when a flag is added, removed or moved.
     */
    public static final String[] CAPTIONS =  new String[] { "\u666E\u901A", "\u56FA\u5B9A", "\u5185\u90E8", "\u952E\u503C",
        "\u6807\u9898","\u6811\u7F16\u7801","\u6811\u5C42\u7EA7\u5B57\u6BB5", "\u5f15\u7528"  };
}
