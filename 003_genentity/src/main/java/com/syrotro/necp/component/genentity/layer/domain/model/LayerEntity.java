/*
 * Model with a level and a layer id for layer arrangement; the level is 0 and the id null until
 * set, and the setters let callers build inputs.
 */
package com.syrotro.necp.component.genentity.layer.domain.model;

/**
 * 带层次与Id的分层对象
 */
public class LayerEntity implements ILayerEntity {
	private int level;
	private String layerEntityId;

	@Override
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public String getLayerEntityId() {
		return layerEntityId;
	}

	public void setLayerEntityId(String layerEntityId) {
		this.layerEntityId = layerEntityId;
	}
}
