package com.syrotro.necp.component.genentity.features.service.types;

/**
 * 
 * <pre>
 * 功能描述：特性类型枚举
 * 使用场景：特性类型区分，用于控制特性有效性
 * </pre>
 *
 */
public enum FeaturesTypeEnum {

	/**
	 * 描述型
	 */
	Desc,
	/**
	 * 事件型
	 */
	Event,
	/**
	 * 计算型
	 */
	Compute,
	/**
	 * 校验型
	 */
	Check,
	/**
	 * 处理型
	 */
	Handle;

	public static final String[] CAPTIONS = new String[] { "描述型", "事件型", "计算型", "校验型", "处理型" };

}
