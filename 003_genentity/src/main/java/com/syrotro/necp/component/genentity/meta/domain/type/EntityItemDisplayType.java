/*
 * Lists the ways an entity item can be shown, with a matching caption array.
 */
package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 展示方式类型<br>
*/
public enum EntityItemDisplayType {
    /**
     * 直接输入
     */
    Input,
    /**
     * 下拉选择
     */
    Select,
    /**
     * 弹出选择
     */
    Popup,
    /**
     * 嵌入
     */
    Embed,
    /**
     * 只读
     */
    Readonly;
    
    /**
     * Five captions for five constants, in declaration order, so adding or reordering a constant
     * needs the same change here.
     */
    public static final String[] CAPTIONS = new String[] { "\u76F4\u63A5\u8F93\u5165", "\u4E0B\u62C9\u9009\u62E9", "\u5F39\u51FA\u9009\u62E9",
        "\u5D4C\u5165" ,"\u53EA\u8BFB"};

}
