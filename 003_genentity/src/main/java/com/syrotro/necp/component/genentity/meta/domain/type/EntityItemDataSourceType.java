package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 项数据来源方式<br>
*/
public enum EntityItemDataSourceType
{
	/**
	 * 直接输入
	 */
	Input,
	/**
	 * 通过引用其它表的属性
	 */
    RefProperty,
    /**
     * 通过表达式
     */
    Expression,
    /**
     * 自动编码
     */
    AutoCode,
    /**
     * 主表自动带入自关系表属性
     */
    AuditRela;
}
