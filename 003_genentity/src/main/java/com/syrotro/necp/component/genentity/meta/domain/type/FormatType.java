package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 模板类型定义<br/>
 */
public enum FormatType {

	/**
     * ui3
     */
    UI3_0,
    /**
     * ui4beta
     */
    UI4_0beta,
    /**
     * uniapp
     */
    UNIAPP,
    /**
     * UI4_0
     */
    UI4_0,
    /**
     * 大屏
     */
    BIG_SCREEN,

    /**
     * 异变平台
     */
    YJPL

}
