/*
 * A base value object that keeps the model state as a plain int. The state starts at 0
 * (UNCHANGED), and DataModelState interprets its bits.
 */
package com.syrotro.ecp.core.framework.model;

/**
 * 值对象基类，带数据状态
 */
public abstract class AbstractValueObject implements IDataModel {
	private static final long serialVersionUID = 1L;

	private int modelState;

	@Override
	public int getModelState() {
		return modelState;
	}

	@Override
	public void setModelState(int modelState) {
		this.modelState = modelState;
	}
}
