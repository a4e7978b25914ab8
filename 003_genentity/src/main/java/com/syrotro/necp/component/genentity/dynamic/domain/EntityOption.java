/*
 * Holds the query options for loading a dynamic entity: whether to load the full entity, how deep
 * to follow child data, which scene applies, and a general find option, all through plain
 * accessors.
 */
package com.syrotro.necp.component.genentity.dynamic.domain;

import com.syrotro.ecp.core.framework.model.FindOption;
import com.syrotro.necp.component.genentity.domain.model.GenDynamicEntity;

public class EntityOption extends GenDynamicEntity<String>{

	private static final long serialVersionUID = -4858550062500679127L;
	
	private boolean fullDcEntity;
	
	/**
	 * Starts at -1 rather than 0, so an option whose setLevel was never called can be told apart
	 * from one that asks for depth zero.
	 */
	private int level = -1; //查找孩子数据等级
	
    private String sceneId; //场景Id
    
    private FindOption findOption;

	public boolean isFullDcEntity() {
		return fullDcEntity;
	}

	public void setFullDcEntity(boolean fullDcEntity) {
		this.fullDcEntity = fullDcEntity;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}

	public FindOption getFindOption() {
		return findOption;
	}

	public void setFindOption(FindOption findOption) {
		this.findOption = findOption;
	}
}
