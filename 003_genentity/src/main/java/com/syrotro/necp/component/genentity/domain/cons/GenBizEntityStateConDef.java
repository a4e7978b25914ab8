package com.syrotro.necp.component.genentity.domain.cons;

/**
 * 业务实体状态常量类<br>
 */
public final class GenBizEntityStateConDef {

    /**
     * 状态： 正常
     **/
    public static final int NORMAL = 0;

    /**
     * 状态： 归档
     **/
    public static final int Finish = 1;
}
