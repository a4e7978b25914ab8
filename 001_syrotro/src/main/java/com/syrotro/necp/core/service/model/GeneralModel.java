package com.syrotro.necp.core.service.model;

import com.syrotro.ecp.core.framework.model.IDataModel;

/**
 * 不含主键映射的模型基类，子类自己声明 @Id
 */
public class GeneralModel implements IDataModel {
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
