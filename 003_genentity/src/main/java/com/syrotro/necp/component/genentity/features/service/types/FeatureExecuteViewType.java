package com.syrotro.necp.component.genentity.features.service.types;

/**
 * 
 * <pre>
 * 功能描述：特性执行时,提示用户的方式 1:弹框 2:确认框 3:无界面 
 * </pre>
 *
 */
public enum FeatureExecuteViewType {
	/**
	 * 模态框
	 */
	ModalFrame,
	/**
	 * 确认框
	 */
	Confirm,
	/**
	 * 无界面
	 */
	BlankView;

	public static final String[] CAPTIONS = new String[] { "模态框", "确认框", "无界面" };

}
