/*
 * Contract for a tree node entity. Each node points to its parent with the same id type it uses
 * for itself, and carries a code, a name, a level and a stopped flag, all through plain accessors.
 */
package com.syrotro.necp.component.genentity.domain.model;

import java.io.Serializable;

public interface IGenTreeNodeEntity<ID extends Serializable> extends IGenEntity<ID>{
	
	public ID getParentId();
	
	public void setParentId(ID parentId);
	
	public String getCode();
	
	public void setCode(String code);
	
	public String getName();
	
	public void setName(String name);
	
	public int getItemLevel();
	
	public void setItemLevel(int itemLevel);
	
	/**
	 * The boolean getter is named get rather than is, so implementors must declare exactly this
	 * name.
	 */
	public boolean getStoped();
	
	public void setStoped(boolean stoped);
}
