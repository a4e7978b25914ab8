/*
 * Describes an input control for an entity attribute type: its gid, name, caption, code, coding
 * rule, the gid of the attribute type it belongs to, and a free-form options map. All members are
 * plain fields with matching accessors.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import com.syrotro.ecp.core.framework.model.OrbitAbstractValueObject;

import java.util.Map;

/**
 * 录入控件
 */
public class EntityItemTypeInputerVO extends OrbitAbstractValueObject{
	private static final long serialVersionUID = 6604371220420228420L;

	/*ID*/
	private String gid;
	
	/*名称*/
	private String name;
	
	/*显示名称*/
	private String caption;
	
	/*编码规则*/
	private Integer codecontext;
	
	/*编码*/
	private String code;
	
	/*实体属性类型gid*/
	private String entityItemtypeGid;
	
	/*选项*/
	private Map option;

	public String getGid() {
		return gid;
	}

	public void setGid(String newgid) {
		this.gid = newgid;
	}

	public String getName() {
		return name;
	}

	public void setName(String newname) {
		this.name = newname;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String newcaption) {
		this.caption = newcaption;
	}

	/**
	 * codecontext is a boxed Integer, so it is null when no coding rule has been set, not 0.
	 */
	public Integer getCodecontext() {
		return codecontext;
	}

	public void setCodecontext(Integer newcodecontext) {
		this.codecontext = newcodecontext;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String newcode) {
		this.code = newcode;
	}

	public String getEntityItemtypeGid() {
		return entityItemtypeGid;
	}

	public void setEntityItemtypeGid(String newentityItemtypeGid) {
		this.entityItemtypeGid = newentityItemtypeGid;
	}

	/**
	 * option is a raw Map with untyped keys and values, so callers must cast what they read from
	 * it.
	 */
	public Map getOption() {
		return option;
	}

	/**
	 * Stores the given map itself, so later changes to that map show through getOption.
	 */
	public void setOption(Map newoption) {
		this.option = newoption;
	}
}
