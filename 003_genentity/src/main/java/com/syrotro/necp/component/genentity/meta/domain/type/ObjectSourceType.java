/*
 * Records how an object came into being, with captions.
 */
package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 对象来源类型<br>
 */
public enum ObjectSourceType {
    /**
     * 手动新建
     */
    Create,
    /**
     * Ecp单据对象升级
     */
    Upgrade,
    /**
     * Ecp参考模型升级
     */
    ReferencemodelUpgrade;

    /**
     * Three captions, one per constant in declaration order, so keep the two lists in step.
     */
    public static final String[] CAPTIONS = new String[] { "\u624B\u52A8\u65B0\u5EFA", "Ecp\u5355\u636E\u5BF9\u8C61\u5347\u7EA7", "Ecp\u53C2\u8003\u6A21\u578B\u5347\u7EA7"  };
}
