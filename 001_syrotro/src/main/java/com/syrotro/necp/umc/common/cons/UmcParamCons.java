package com.syrotro.necp.umc.common.cons;

public class UmcParamCons {

	/**
	 * dot not clear is property key
	 */
	public static String  DOT_NOT_CLEAR_LOGINCONTEXT = "umc.common.dotnotclearlogincontext";
	
	/**
	 * umc 返回的参数是否加密 true = 变态模式
	 */
	public static String  UMC_API_RESULT_ENCRY = "umc.api.result.encry";
	
	/**
	 * umc 是否开启同步模式
	 */
	public static String UMC_SYNC_TIMEOUT = "umc.sync.timeout";
}
