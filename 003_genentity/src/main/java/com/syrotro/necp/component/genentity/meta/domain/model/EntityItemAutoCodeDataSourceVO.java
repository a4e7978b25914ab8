/*
 * Holds one value and text pair offered for an entity attribute. It is linked to that attribute by
 * entityItemGid and tied to a business scene.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import com.syrotro.necp.component.genentity.domain.cons.SceneConDef;
import com.syrotro.necp.component.genentity.domain.model.GenOrbitEntity;

import javax.persistence.Column;

/**
 * <pre>
 * 功能描述：树形字典选择时的编排树形数据源
 * </pre>
 */
public class EntityItemAutoCodeDataSourceVO extends GenOrbitEntity<String>{
	private static final long serialVersionUID = 3638070103449570028L;

	/*关联的属性*/
	private String entityItemGid;
	
	/*值*/
	private String sourceValue;
	
	/*显示文本*/
	private String sourceText;
	
	/*业务场景*/
	private String sceneId = SceneConDef.COMMON_SCENE;

	public String getSourceValue() {
		return sourceValue;
	}

	public void setSourceValue(String sourceValue) {
		this.sourceValue = sourceValue;
	}

	public String getSourceText() {
		return sourceText;
	}

	public void setSourceText(String sourceText) {
		this.sourceText = sourceText;
	}

	public String getEntityItemGid() {
		return entityItemGid;
	}

	public void setEntityItemGid(String entityItemGid) {
		this.entityItemGid = entityItemGid;
	}
	/**
	 * Maps to the non-null column SCENE_ID, length 36. Because sceneId starts as
	 * SceneConDef.COMMON_SCENE, an object whose scene was never set still has a value for that
	 * column.
	 */
	@Column(name="SCENE_ID", nullable=false, length=36)
	public String getSceneId() {
		return sceneId;
	}
	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}
}
