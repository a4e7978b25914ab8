package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 终端类型<br/>
 */
public enum TerminalType {

	/**
     * pc端
     */
    PC,
    /**
     * 移动端
     */
    MOBILE;

}
