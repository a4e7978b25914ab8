package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 来源数据模型<br>
 */
public enum FromDataModel {

	/**
	 * 标准
	 */
	STANDARD,
	
    /**
     * 自定义
     */
    USERDEFINED;
    
}
