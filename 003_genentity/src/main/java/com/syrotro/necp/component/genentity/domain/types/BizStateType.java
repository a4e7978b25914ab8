/*
 * Three business states, with CAPTIONS holding their display labels in declaration order.
 */
package com.syrotro.necp.component.genentity.domain.types;

public enum BizStateType {
	Normal, /*正常 */
	Finish,/* 完成 */
	Updated; /* 已更新 */
	
    public final static String[] CAPTIONS = {"正常", 
    	"完成", "已更新"};
}
