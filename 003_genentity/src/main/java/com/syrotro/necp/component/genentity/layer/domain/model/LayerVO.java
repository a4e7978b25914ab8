/*
 * One layer of a layering scheme, made of its level number and a stop flag; both are false or 0
 * until set.
 */
package com.syrotro.necp.component.genentity.layer.domain.model;

import java.io.Serializable;

/**
 * 分层方案中的一层
 */
public class LayerVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private int level;
	private boolean stop;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}
}
