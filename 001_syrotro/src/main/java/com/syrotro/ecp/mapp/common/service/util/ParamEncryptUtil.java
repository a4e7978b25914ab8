/*
 * Packs parameter text into a checksummed form and unpacks it again. doEecode appends "&_h=" plus
 * hashCode of the text, Base64-encodes the UTF-8 bytes and prefixes _d=. doDecode reverses these
 * steps, recomputes hashCode and throws EcpRuntimeException on any mismatch. desEncode and
 * desDecode separately hand text to EncryDesUtil with three fixed key arguments.
 */
package com.syrotro.ecp.mapp.common.service.util;

import com.alibaba.fastjson.JSON;
import com.syrotro.ecp.core.service.encrypt.util.EncryDesUtil;
import com.syrotro.ecp.service.exception.EcpRuntimeException;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.ecp.service.tool.StringUtil;

import java.util.Map;

import com.syrotro.ecp.service.async.BASE64Decoder;
import com.syrotro.ecp.service.async.BASE64Encoder;

public class ParamEncryptUtil {
	
private static final IEcpLog log = EcpLogFactory.getLog(ParamEncryptUtil.class);
	
	public static final String ENCRYSTRING_HEAD="_d=";
	
	/**
	 * 压缩或加密返回参数
	 * @param param
	 * @return
	 */
	public static String doEecode(Map param){
		// A null or empty map yields an empty string rather than an encoded empty JSON object.
		if(param == null || param.size() == 0){
			return "";
		}else{
			return doEecode(JSON.toJSONString(param));
		}
	}
	/**
	 * 压缩或加密返回参数
	 * @param inStr	
	 * @return
	 */
	public static String doEecode(String inStr){
		
		if(StringUtil.isEmptyString(inStr))
			return inStr;
		
		if (log.isDebugEnabled()) 
			log.debug("Original String:"+inStr);
		
		//计算效验和
		int hash = hashCode(inStr);
		// For "a=1" the hash is 97, then 97*31+61=3068, then 3068*31+49=95157, so the string
		// becomes "a=1&_h=95157" before encoding.
		String enStr = inStr+"&_h="+hash;
		
		try {
			BASE64Encoder encoder = new BASE64Encoder();
			enStr = encoder.encode(enStr.getBytes("UTF-8"));
			if (log.isDebugEnabled())
				log.debug("Eecode String:"+enStr);
		} catch (Exception e) {
			throw new EcpRuntimeException("Eecode.ERROR", "请求压缩失败。");
		} 
		return ENCRYSTRING_HEAD+enStr;
	}
	
	/**
	 * 扩展或解密输入参数，返回解密后字符串
	 * @param inStr
	 * @return
	 */
	public static String doDecode(String inStr){
		if(StringUtil.isEmptyString(inStr))
		
			return inStr;
		String deStr = inStr;
		// Input without the _d= prefix is returned unchanged, with no checksum check.
		if(inStr.startsWith(ENCRYSTRING_HEAD)){
			if (log.isDebugEnabled()){ 
				log.debug("Original String:"+inStr);
			}
			String mainStr = inStr.substring(ENCRYSTRING_HEAD.length());
			try {
				// Restores Base64 characters that arrive percent-encoded from a URL, since encoder
				// output may contain =, + and /.
				mainStr = mainStr.replaceAll("%3D", "=").replaceAll("%2B", "+").replaceAll("%2F", "/");
				
				BASE64Decoder decoder = new BASE64Decoder();
				deStr = new String(decoder.decodeBuffer(mainStr),"UTF-8");
				if (log.isDebugEnabled())
					log.debug("Decode String:"+deStr);
			} catch (Exception e) {
				throw new EcpRuntimeException("DECODE.ERROR","URL已被篡改，请求被阻止。");
			}
			
			//效验字符串
			int hInd = deStr.lastIndexOf("_h=");
			if(hInd<0)
				throw new EcpRuntimeException("DECODE.ERROR","URL已被篡改，请求被阻止。");
			String signature = deStr.substring(hInd+3);
			// Cutting at hInd-1 also drops the & that doEecode put before _h=, so "a=1&_h=95157"
			// yields payload "a=1" and signature "95157".
			deStr = deStr.substring(0,hInd-1);
			String hash=String.valueOf(hashCode(deStr));
			if(!hash.equals(signature))
				throw new EcpRuntimeException("DECODE.ERROR","URL已被篡改，请求被阻止。");
		}

		return deStr;
	}
	/**
	 * Computes 31*h plus each char across the string, with int arithmetic wrapping on overflow,
	 * which gives the same value as String.hashCode for non-empty text; empty text returns 0.
	 */
	public static int hashCode(String str) {
		if(StringUtil.isEmptyString(str))
			return 0;
        int h = 0;
        int len = str.length() ;       
        
        for (int i = 0 ; i < len ; i++ ) {
            h = 31 * h + str.charAt(i) ;
            if (h > Integer.MAX_VALUE || h < Integer.MIN_VALUE) 
                h &= 0xFFFFFFFF ;
        }
        return h ;
    }
	
	/**
	 * DES解密方法
	 * @param enStr
	 * @return
	 */
	public static String desDecode(String enStr){
		// Blank input is returned as given instead of reaching the DES routine; desEncode below
		// does the same.
		if (StringUtil.isNullOrTrimEmptyString(enStr)) {
			return enStr;
		}
		return EncryDesUtil.doDecode(enStr, "<DES_KEY_0>", "<DES_KEY_1>", "<DES_KEY_2>");
	}
	
	/**
	 * DES加密方法
	 * @param deStr
	 * @return
	 */
	public static String desEncode(String deStr){
		if (StringUtil.isNullOrTrimEmptyString(deStr)) {
			return deStr;
		}
		return EncryDesUtil.doEncode(deStr, "<DES_KEY_0>", "<DES_KEY_1>", "<DES_KEY_2>");
	}

}
