/*
 * String codes for the kinds of enum source. ENUM has the same value as DataTypeConDef.ENUM.
 */
package com.syrotro.necp.component.genentity.domain.cons;

/**
 * enum的类型<br>
 */
public final class EnumConsts {

	/**enum枚举类型*/
	public static final String ENUM = "enum";
   
	/**common-enum枚举类型*/
    public static final String COMMONENUM = "common-enum";
    
    /** 处理方enum枚举类型*/
    public static final String DISPOSTENUM = "dispose-enum";
    
    /** 平台enum枚举类型*/
    public static final String ECPENUM = "ecpenum"; 
    
  	/**
  	 * The private constructor prevents instances of this constants holder.
  	 */
  	private EnumConsts(){
  	}
}
