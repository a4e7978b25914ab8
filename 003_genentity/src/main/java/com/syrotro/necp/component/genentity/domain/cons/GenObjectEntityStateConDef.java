package com.syrotro.necp.component.genentity.domain.cons;

/**
 * 实体状态常量类<br>
 */
public final class GenObjectEntityStateConDef {

    /**
     * 状态： 正常
     **/
    public static final int NORMAL = 0;

    /**
     * 状态： 停用
     **/
    public static final int STOPED = 1;
}
