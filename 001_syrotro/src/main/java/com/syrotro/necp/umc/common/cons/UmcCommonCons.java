package com.syrotro.necp.umc.common.cons;

public class UmcCommonCons {
	
	
	// 空的token
	public static String EMPTY_TOKEN = "Empty_Token";

	/**
	 * dot not clear is property key
	 */
	public static String  DOT_NOT_CLEAR_LOGINCONTEXT = "umc.common.dotnotclearlogincontext";
	
	public static String  TRUE = "true";
	public static String  FALSE = "false";
	
	//主题颁发者
	public static String LOGINSUBJECT = "ecp_umc_login_token";
	//受众
	public static String UMC_AUDIENCE = "UMC";
}
