/*
 * Registers a license code for this microservice and builds license status data for display.
 * register decrypts the code with LicResolver, validates it through LicRegisterChecker, requires
 * its serName to match MappConst.getServerName(), passes a register record to
 * LicFileContext.register and reschedules the license check. registerByFile reads an uploaded file
 * as UTF-8 text and feeds it to register, turning failures into a status object instead of
 * throwing. getLicCheckResult assembles a map of labelled values plus two pipe-joined strings,
 * titles and display flags, whose positions line up entry by entry.
 */
package com.syrotro.necp.core.lic.register.context;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.framework.cons.MappConst;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.core.lic.checker.impl.LicRegisterChecker;
import com.syrotro.necp.core.lic.checker.service.ILicStatusInfoService;
import com.syrotro.necp.core.lic.hardware.HardwareUtil;
import com.syrotro.necp.core.lic.license.context.LicFileContext;
import com.syrotro.necp.core.lic.logger.impl.LogEasy;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;
import com.syrotro.necp.core.lic.resolver.impl.LicResolver;
import com.syrotro.necp.core.lic.resolver.service.ILicResolver;
import com.syrotro.necp.core.lic.uitls.DateUtil;
import com.syrotro.necp.core.lic.uitls.UploadUtil;
import com.syrotro.necp.core.lic.uitls.WebUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

@Service
@Transactional(propagation = Propagation.REQUIRED)
@Lazy 
public class LicRegisterContext{

	@Autowired
    ILicStatusInfoService licStatusInfoService;

	/**
	 * Copy chunk size; any size works because the loop writes only the bytes each read returns.
	 */
	private static final int BUFFERSIZE = 1024;
    private static final ILogEasy LOGGER = LogEasy.getLogger( "com.syrotro.ecp.license.info" );

    
    /**
     * Creates a new LicFileContext on each call; getLicCheckResult treats a null result as
     * unlicensed.
     */
    public JSONObject getLicInfo(String key){
		return new LicFileContext().findLicInfo(key);
	}

    public JSONObject getLicStatus(String key){
		return licStatusInfoService.getLicStatus(key);
	}
    
	/**
	 * Every failure throws RuntimeException with a user-facing message; the LicFileContext result
	 * is returned only after all checks pass.
	 */
	public JSONObject register(String key, String licCode ){
		ILicResolver licenseResolver = new LicResolver();
		JSONObject olicense = null;
		// Any exception from decryption, including the one for a null result, is replaced by the
		// same message, so callers see one text whatever failed.
		try{
		    olicense = (JSONObject) licenseResolver.decrypObject(licCode);
		    if( olicense == null){
				throw new RuntimeException("授权码有误！");
		    }
		}catch(Exception e){
			throw new RuntimeException("授权码有误！");			
		}
		// A non-blank string from the checker means rejection; it is logged at warn and becomes
		// the exception message.
		String errMsg = LicRegisterChecker.licRegisteCheck(olicense);
		if( ! StringUtil.isNullOrTrimEmptyString(errMsg))
		{
			LOGGER.ifNeedWarn(errMsg);
			throw new RuntimeException(errMsg);
		}
		// licType "register" is what getLicCheckResult later shows as the license method.
		JSONObject licInfo = new JSONObject();
		licInfo.put("srcLicCode", licCode);
		licInfo.put("licType", "register");
		licInfo.put("registerTime" , new Date());
		licInfo.put("registerIP" , WebUtil.getIpAddr());
		
		// serName comes from the decrypted payload. A blank name gets the same message as a
		// mismatch, and the comparison ignores case, so "Order" matches "order".
		String serName = olicense.getString("serName");
		if( StringUtil.isNullOrTrimEmptyString(serName))
		{
			throw new RuntimeException("微服务名称不符！");
		}
		String thisSerName = MappConst.getServerName();
		if( ! serName.equalsIgnoreCase(thisSerName) )
		{
			throw new RuntimeException("微服务名称不符！");
		}
		
		JSONObject ret = new LicFileContext().register(key, licInfo);
		// Reached only after the store returns without throwing.
		LicRegisterChecker.reScheduleLicCheck();
		return ret;
	}
	
	@SuppressWarnings("deprecation")
	public JSONObject registerByFile(AbstractMultipartHttpServletRequest request, String idkey){
		JSONObject retobj = new JSONObject();
		
		try
		{
			// idkey serves both as the upload field name and as the license key passed to
			// register.
			InputStream is = UploadUtil.getFile(request, idkey);
			
			if( is == null){
				return null;
			}
			
		    byte[] buf = new byte[BUFFERSIZE];
		    int num = -1;
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        while ((num = is.read(buf, 0, buf.length)) != -1) {
	            baos.write(buf, 0, num);
	        }
	        byte[] b = baos.toByteArray();
		        
	    	// The whole file content, decoded as UTF-8, is the license code.
	    	JSONObject licInfo = this.register( idkey, new String(b, Charset.forName("utf-8")) );
	    	if( licInfo == null){
				throw new RuntimeException("注册失败");
	    	}
	    	retobj.put("status", "OK");
	    	retobj.put("success", 1);
	    	retobj.put("message", "注册成功");
		}catch(Exception e){
	    	LOGGER.ifNeedError("注册有误" ,e);
	    	retobj.put("success", 0);
	    	retobj.put("status", "NO");
	    	if( StringUtil.isNullOrTrimEmptyString(e.getMessage()))
	    		retobj.put("message", "注册有误");
	    	else
	    		retobj.put("message", e.getMessage());
	    	retobj.put("url", "");
		}
		return retobj;
	}

	/**
	 * licInfoTitle and licInfoDisplay are parallel lists: the nth flag (1 or 0) belongs to the nth
	 * title. After the first three entries, for example, licName is "授权状态|授权方式|授权所有权" and
	 * licDisplay is "1|1|1". Any exception discards the partly built result and rebuilds it in the
	 * catch block.
	 */
	public JSONObject getLicCheckResult(String key)
	{
		JSONObject result = new JSONObject();
		JSONObject ret = new JSONObject();
		String licName = "";
		String licDisplay = "";
		String macDes="";
		String registerUrl = "";
		String nofixedItem="";
        JSONObject runParam = new JSONObject();
		try{

			// A blank hardware code fails before the license lookup, while licName and licDisplay
			// are still empty.
			macDes = HardwareUtil.getHardwareCode();
			if( StringUtil.isNullOrTrimEmptyString(macDes))
			{
				throw new RuntimeException("获取服务识别码有误，需联系系统管理员！");
			}
			JSONObject licInfo = this.getLicInfo(key);
			licDisplay = "1";
			licName = "授权状态";
			if( licInfo == null){
				throw new RuntimeException("未授权");
			}
			ret.put("授权状态", "已授权");
			
			JSONObject olic = licInfo.getJSONObject("licCodeObj");
			if( olic == null)
			{
				throw new RuntimeException("未授权");
			}
			ret.put("授权状态", "已授权");
			licDisplay = licDisplay + "|1";
			licName = licName + "|授权方式";
			ret.put("授权方式",licInfo.getString("licType") );
			licDisplay = licDisplay + "|1";
			licName = licName + "|授权所有权";
			// getBooleanValue gives false when isSelf is absent, so a missing flag shows as
			// shared.
			boolean isSelf = licInfo.getBooleanValue("isSelf");
			if( isSelf ){
				ret.put("授权所有权","专有");
			} else {
				ret.put("授权所有权","共享");
			}
			// Optional entries are appended only when present and non-blank, so the list length
			// varies from license to license.
			Date registerTime = licInfo.getDate("registerTime");
			if( registerTime != null){
				String sRegisterTime = DateUtil.getTimeString(registerTime);
				if( ! StringUtil.isNullOrTrimEmptyString(sRegisterTime))
				{
					licDisplay = licDisplay + "|0";
					licName = licName + "|注册时间";
					ret.put("注册时间",sRegisterTime );
				}
			}
			String registerIP = licInfo.getString("registerIP");
			if( ! StringUtil.isNullOrTrimEmptyString(registerIP))
			{
				licDisplay = licDisplay + "|0";
				licName = licName + "|注册IP";
				ret.put("注册IP",registerIP );
			}
			
			String srvName = MappConst.getServerName();
			if( ! StringUtil.isNullOrTrimEmptyString(srvName))
			{
				licDisplay = licDisplay + "|1";
				licName = licName + "|授权服务名";
				ret.put("授权服务名",srvName );
			}

			if( ! StringUtil.isNullOrTrimEmptyString(olic.getString("clientName")))
			{
				licDisplay = licDisplay + "|1";
				licName = licName + "|客户";
				ret.put("客户",olic.getString("clientName") );
			}
			
			if( ! StringUtil.isNullOrTrimEmptyString(olic.getString("proposerName")))
			{
				licDisplay = licDisplay + "|0";
				licName = licName + "|申请者";
				ret.put("申请者",olic.getString("proposerName") );
			}
			
			if( ! StringUtil.isNullOrTrimEmptyString(olic.getString("proposerEmail")))
			{
				licDisplay = licDisplay + "|0";
				licName = licName + "|申请者邮箱";
				ret.put("申请者邮箱",olic.getString("proposerEmail") );
			}
			
	        // A local instance is used because SimpleDateFormat is not thread-safe.
	        final SimpleDateFormat ymdhmsFormat = new SimpleDateFormat(
	        		"yyyy-MM-dd HH:mm:ss");
			if( ! StringUtil.isNullOrTrimEmptyString(olic.getString("applicationDateTime")))
			{
				licDisplay = licDisplay + "|0";
				licName = licName + "|授权申请时间";
				ret.put("授权申请时间",ymdhmsFormat.format(olic.getDate("applicationDateTime")) );
			}
			
			if( ! StringUtil.isNullOrTrimEmptyString(olic.getString("licDateTime")))
			{
				licDisplay = licDisplay + "|0";
				licName = licName + "|授权生成时间";
				ret.put("授权生成时间",ymdhmsFormat.format(olic.getDate("licDateTime")) );
			}
			
			// The checker supplies its own pipe-separated titles and a checkData map keyed by
			// them; each title is appended in order.
			JSONObject checkResult = LicRegisterChecker.getLicCheckResult(olic);
			
			JSONObject checkData = checkResult.getJSONObject("checkData");
			String checkTitle = checkResult.getString("checkTitle");
			nofixedItem = checkResult.getString("nofixedItem");
			String []checkTitles = checkTitle.split("\\|");
			for(String title : checkTitles)
			{
				// Among the checker's entries, only activation and expiry times get flag 1.
				if( title.equals("激活时间") || title.equals("过期时间")){
					licDisplay = licDisplay + "|1";
				} else {
					licDisplay = licDisplay + "|0";
				}
				licName = licName + "|" + title;
				ret.put(title,checkData.get(title) );
			}
			// Status flags from the checker are copied to the top level next to the display data.
			result.put("applicationFormID", olic.get("applicationFormID")); 
			result.put("noMoreOneMonth", checkResult.get("noMoreOneMonth")); 
			result.put("isOverDue", checkResult.get("isOverDue")); 
			result.put("isStart", checkResult.get("isStart")); 
			result.put("fixed", checkResult.get("fixed")); 
			
			registerUrl = LicRegisterChecker.getRegisterUrl(macDes, olic.getString("applicationFormID"));			
			runParam = LicRegisterChecker.getRunParams();
		}catch(Exception e){
			result = new JSONObject();
			ret = new JSONObject();
			String srvName = MappConst.getServerName();
			if( ! StringUtil.isNullOrTrimEmptyString(srvName))
			{
				licDisplay = "1";
				licName = "授权服务名";
				ret.put("授权服务名",srvName );
			}
			// "非法授权" and "未授权" are shown as an unlicensed status; any other message appears under
			// an 异常 entry with its text.
			if( ! "非法授权".equals(e.getMessage()) && ! "未授权".equals(e.getMessage()))
			{
				nofixedItem = "异常";
				licDisplay = licDisplay + "|1";
				licName = licName + "|异常";
				ret.put("异常",e.getMessage());
			}else {
				nofixedItem = "授权状态";
				licDisplay = licDisplay + "|1";
				licName = licName + "|授权状态";
				ret.put("授权状态","未授权");
			}			
			
			// The URL is built with an empty form ID. If this or getRunParams fails, a fixed
			// message is thrown and nothing is returned.
			try{
				registerUrl = LicRegisterChecker.getRegisterUrl(macDes, "");			
				runParam = LicRegisterChecker.getRunParams();
			}catch( Exception e1 )
			{
				throw new RuntimeException("获取服务硬件参数有误！");
			}
		}
		// These keys are set on both the success and failure paths.
		result.put("macDes",macDes);
		result.put("licInfo",ret);
		result.put("licInfoTitle",licName);
		result.put("licInfoDisplay",licDisplay);
		result.put("nofixedItem",nofixedItem);
		result.put("registerUrl",registerUrl);
		result.put("runParam",runParam );
		return result;
	}
}
