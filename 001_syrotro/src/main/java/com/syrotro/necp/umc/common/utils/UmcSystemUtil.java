/*
 * Answers questions about the running environment and reads feature switches. The micro-service
 * check looks for a class on the classpath once and keeps the answer in a static field. The
 * user-center check reads server properties through UmcPropUtil. The remaining methods read JVM
 * system properties on every call. They count a switch as on only for the exact text "1", except
 * the org-code switch, which needs "true".
 */
package com.syrotro.necp.umc.common.utils;

import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.umc.common.cons.UmcCommonCons;

public class UmcSystemUtil {
    private final static IEcpLog LOG = EcpLogFactory.getLog(UmcSystemUtil.class);

    private static Boolean isMicroServer = null;
    private final static String CLASSNAME_YGBRIDGEFILTER = "com.syrotro.ecp.web.servlet.service.servletbridge.YGBridgeFilter";
	private static final String UMC_VIP_ADDRESS = "/necp/mapp/4a";
	private static final String SERVER_VIPADDRESS = "server.vipaddress";
	private static final String UMC_MASTER = "UMC.MASTER";

    /**
     * 是否驻微服务环境
     * @return
     */
	public static boolean includeMicro() {
		// The answer is worked out on the first call and kept in isMicroServer, so later calls
		// skip the class lookup.
		if (isMicroServer == null) {
			Class<?> ygBridgeFilterCls = null;
			try {
				ygBridgeFilterCls = Class.forName(CLASSNAME_YGBRIDGEFILTER);
			} catch (ClassNotFoundException e) {
				if (LOG.isErrorEnabled()) {
                    LOG.error("（该异常可以忽略）找不到类" + CLASSNAME_YGBRIDGEFILTER + e.getMessage(), e);
				}
			}

			// The bridge filter class being loadable is the only test used. A failed lookup leaves
			// the reference null, so the answer is false.
			isMicroServer = (ygBridgeFilterCls != null);
		}
		return isMicroServer;
	}
	/**
	 * 是否是用户中心服务
	 * @return
	 */
	public static boolean isUmcServer() {
		// Either condition is enough: the server VIP address equals the fixed 4a path, or
		// UMC.MASTER equals UmcCommonCons.TRUE. Calling equals on the constant means a missing
		// property just gives false.
		return UMC_VIP_ADDRESS.equals(UmcPropUtil.getProperty(SERVER_VIPADDRESS)) || UmcCommonCons.TRUE.equals(UmcPropUtil.getProperty(UMC_MASTER));
	}
	/**
	 * 审计开关
	 */
	private static final String HY_AUDIT_OPEN = "hy.audit.open";
	public static boolean isOpenAudit() {
		String hyauditOpen=System.getProperty(HY_AUDIT_OPEN);
		// Only the exact value "1" turns auditing on. Values such as "true" or " 1", or an unset
		// property, all give false.
		if(StringUtil.isNotEmptyString(hyauditOpen)) {
		    if (hyauditOpen.equals("1")){return true;} 
		}
		return false;
	}
	
	        
	/***账号同步开关***/
	private static final String HY_USER_BATCH_OPEN="hy.user.batch.open";
	public static boolean isOpenBatchImportUsers(){
		String batchopen=System.getProperty(HY_USER_BATCH_OPEN);
		if(StringUtil.isNotEmptyString(batchopen)&&batchopen.equals("1")){return true;}
		return false;
	}
	     
	/***
	 * 获取当前系统ID
	 * @return
	 */
	public static String getSystemId() {
		String systemId=System.getProperty("hy.systemid");
		if(StringUtil.isNotEmptyString(systemId)) {
		    return systemId;
		}
		// When hy.systemid is unset or empty, the fixed default HYSYS is returned.
		return "HYSYS";
	}
	public static boolean isNoTransferOrg() {
		String orgTransfer=System.getProperty("hy.org.tranfer");
		// The result runs the other way from the other switches: hy.org.tranfer equal to "1"
		// returns false, and any other value, or no value, returns true.
		if(StringUtil.isNotEmptyString(orgTransfer)&&orgTransfer.equals("1")){
			return false;
		}
		return true;
	}
     
	/**
	 * 是否使用统一token
	 * @return
	 */
	public static boolean isUserHyToken() {
		String usehyToken=System.getProperty("hy.sync.tokenid");
		if(StringUtil.isNotEmptyString(usehyToken)&&usehyToken.equals("1")){
			return true;
			}
		return false;
	}

	/**
	 * 是否使用cookie方式获取用户信息
	 * @return
	 */
	public static boolean isUserHyCookie() {
		String useHyCookie=System.getProperty("hy.sync.cook");
		if(StringUtil.isNotEmptyString(useHyCookie)&&useHyCookie.equals("1")){
			return true;
			}
		return false;
	}
	public static boolean isOpenOrgCode(){
		String orgCodeOpen=System.getProperty("umc.orgcode.open");
		// This switch needs the literal "true", compared case-sensitively, where the others use
		// "1".
		if(StringUtil.isNotEmptyString(orgCodeOpen)&&orgCodeOpen.equals("true")){
			return true;
			}
		return false;
	}
}
