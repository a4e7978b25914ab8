/*
 * Lists the entity model kinds, with matching captions.
 */
package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 实体类型<br />
*
*/
public enum EntityModelType {
    /**
     * 领域模型
     */
    BO,
    /**
     * 数据模型
     */
    PO,
    /**
     * 场景模型
     */
    VO,
    /**
     * 业务对象
     */
    BIZ;

    /**
     * Four captions, one per constant in declaration order, so keep the two lists in step.
     */
    public static final String[] CAPTIONS = new String[] { "\u9886\u57DF\u6A21\u578B", "\u6570\u636E\u6A21\u578B", "\u573A\u666F\u6A21\u578B","\u4E1A\u52A1\u5BF9\u8C61"  };
}
