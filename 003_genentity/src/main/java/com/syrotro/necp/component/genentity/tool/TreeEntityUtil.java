/*
 * Produces the next two-character child code under a tree node and appends it to the parent code,
 * starting at "00" when there is no current maximum.
 */
package com.syrotro.necp.component.genentity.tool;

import com.syrotro.ecp.service.exception.EcpRuntimeException;

import org.apache.commons.lang3.StringUtils;

/**
 * 树形结合数据，算法获得编号
 */
public final class TreeEntityUtil {
	
	private static final String FIRST_CODE = "00";//初始值

//	A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z
//	0,1,2,3,4,5,6,7,8,9
//	00-Z9
	public static String getNextCode(String parentCode, String currentMaxCode) {
		if (parentCode == null) {
			parentCode = "";
		}
		if (StringUtils.isBlank(currentMaxCode)) {
			return parentCode + FIRST_CODE;
		}
		//获得序号逻辑
		char[] chars = currentMaxCode.toCharArray();
		// Only the last two characters of currentMaxCode are read.
		char f = chars[chars.length - 2];
		char l = chars[chars.length - 1];
		// The second character runs 0 to 9 and then carries into the first, which runs 0 to 9 then
		// A to Z: "09" becomes "10", "99" becomes "A0" because '9' + 8 is 'A', and "Z9" throws.
		if (l == '9') {
			if (f == 'Z') {
				throw new EcpRuntimeException(null, "已达最大编号。");
			} else if (f == '9') {
				f = (char) (f + 8);
			} else {
				f = (char) (f + 1);
			}
			l = '0';
			
		} else {
			l = (char) (l + 1);
		}
		chars = new char[] {f, l};
		return parentCode + new String(chars);
	}
	
}
