/*
 * Describes where an entity attribute's values come from: the attribute and entity type it belongs
 * to, the attribute's path in the entity, the source type and value, display text and mode, and
 * the scene. Implementing ILayerLevel lets it take part in layer ordering through its level.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import com.syrotro.necp.component.genentity.domain.model.GenOrbitEntity;
import com.syrotro.necp.component.genentity.layer.domain.model.ILayerLevel;
import com.syrotro.necp.component.genentity.meta.domain.type.EntityItemDataSourceType;

public class EntityItemDataSourceVO extends GenOrbitEntity<String> implements ILayerLevel {
	private static final long serialVersionUID = 3708608480622868362L;

	// ID
	private String gid;
	/**
	 * 实体类型id
	 */
	private String entityTypeGid;
	
	// 属性id
	private String entityItemGid;
	
	/**
	 * 在实体中的属性路径名称
	 */
	private String itemPath;
	
	/* 名值对 */
	private String sourceValue;
	
	/**
	 * 数据源类型
	 */
	private EntityItemDataSourceType sourceType;
	
	/*显示文本*/
	private String displayText;
	
	/*显示模式*/
	private int dsMode;
	
	/**
	 * referenceCreate is a primitive boolean and reads false until set.
	 */
	private boolean referenceCreate;
	
	/**
	 * Unlike the auto-code data source, sceneId has no default and is null until set.
	 */
	private String sceneId;
	
	/**
	 * <pre><p>分层层级</p></pre>
	 */
	private int level = -1;
	
	
	/**
	 * level starts at -1, the value of LayerCons.NO_LEVEL, so a source that was never given a
	 * level reports -1.
	 */
	@Override
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * gid is kept in this class's own field; getGid and setGid override the superclass accessors
	 * and read and write only that field.
	 */
	@Override
	public String getGid() {
		return gid;
	}

	@Override
	public void setGid(String newgid) {
		this.gid = newgid;
	}

	public String getEntityTypeGid() {
		return entityTypeGid;
	}

	public void setEntityTypeGid(String entityTypeGid) {
		this.entityTypeGid = entityTypeGid;
	}

	public String getEntityItemGid() {
		return entityItemGid;
	}

	public void setEntityItemGid(String entityItemGid) {
		this.entityItemGid = entityItemGid;
	}

	public String getItemPath() {
		return itemPath;
	}

	public void setItemPath(String itemPath) {
		this.itemPath = itemPath;
	}

	public String getSourceValue() {
		return sourceValue;
	}

	public void setSourceValue(String sourceValue) {
		this.sourceValue = sourceValue;
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String newdisplayText) {
		this.displayText = newdisplayText;
	}

	/**
	 * dsMode is a primitive int, so an unset mode reads as 0.
	 */
	public int getDsMode() {
		return dsMode;
	}

	public void setDsMode(int newdsMode) {
		this.dsMode = newdsMode;
	}

	public boolean isReferenceCreate() {
		return referenceCreate;
	}

	public void setReferenceCreate(boolean referenceCreate) {
		this.referenceCreate = referenceCreate;
	}

	public EntityItemDataSourceType getSourceType() {
		return sourceType;
	}

	public void setSourceType(EntityItemDataSourceType sourceType) {
		this.sourceType = sourceType;
	}
	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}
}
