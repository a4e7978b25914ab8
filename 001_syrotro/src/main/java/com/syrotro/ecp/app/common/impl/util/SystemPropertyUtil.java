/*
 * Reads the umc.redis.logincontext.time setting through UmcPropUtil and returns it as an Integer,
 * falling back to 10 when the value is blank.
 */
package com.syrotro.ecp.app.common.impl.util;

import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.ConvertUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.umc.common.utils.UmcPropUtil;

public class SystemPropertyUtil {

	private static final IEcpLog LOG=
		EcpLogFactory.getLog(SystemPropertyUtil.class);
	
	private static final Integer DEFAULT_CHECK_TIME=Integer.valueOf(10);
	
	//检查token的时间间隔
	public static final String UMC_REDIS_LOGINCONTEXT_TIME = "umc.redis.logincontext.time";
 
	public static Integer getRedisLoginContextCheckTime(){
		try {
			String time = UmcPropUtil.getProperty(UMC_REDIS_LOGINCONTEXT_TIME);
			if(StringUtil.isNullOrTrimEmptyString(time)){
				return DEFAULT_CHECK_TIME;
			}
			return ConvertUtil.toInteger(time);
		}catch(Exception e) {
			// Any exception while reading or converting is logged, not rethrown, and control falls
			// through to the default of 10 below.
			if (LOG.isErrorEnabled()) {
				LOG.error("getRedisLoginContextCheckTime fail.",e);
			}
		}
		return DEFAULT_CHECK_TIME;
	}
	
}
