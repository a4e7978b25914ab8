/*
 * Entity state, either normal or stopped, with CAPTIONS giving the labels in the same order as the
 * constants.
 */
package com.syrotro.necp.component.genentity.domain.types;

public enum EntityStateType {
	//状态
	Normal, /*正常 */
	Stop; /* 停用 */
	
    public final static String[] CAPTIONS = {"正常", "停用"};
}
