package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 模板生成方式
 *
 */
public enum DrawType{
	/**
	 * 模板
	 */
	TEMPLATE,

	/**
	 * web界面
	 */
	WEB;

}
