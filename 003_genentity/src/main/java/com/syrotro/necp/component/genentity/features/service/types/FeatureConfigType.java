package com.syrotro.necp.component.genentity.features.service.types;

/**
 * 
 * <pre>
 * 功能描述：特性配置类型 
 * 使用场景：用于弹层配置
 * </pre>
 *
 */
public enum FeatureConfigType {
	/**
	 * 页签内嵌
	 */
	Tab,
	/**
	 * 下拉选择
	 */
	ComboBox,
	/**
	 * 无界面方式
	 */
	BlankView,
	/**
	 * 模态框方式
	 */
	ModalFrame;

	public static final String[] CAPTIONS = new String[] { "页签内嵌", "下拉选择", "无界面","模态框" };
}
