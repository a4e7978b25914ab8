/*
 * IDataModel implementation that carries a list of nested data models and an arbitrary data
 * object. Its model state is fixed: getModelState always returns 0 and setModelState discards its
 * argument.
 */
package com.syrotro.necp.component.genentity.features.service.domain.model;

import com.syrotro.ecp.core.framework.model.IDataModel;

import java.util.List;

public class FeatureResult implements IDataModel {

	/**
	 * Holds other IDataModel instances, so one result can contain several models.
	 */
	private List<IDataModel> dataModels;
	
	private Object data;
	
	@Override
	public int getModelState() {
		return 0;
	}

	@Override
	public void setModelState(int ustate) {

	}

	public List<IDataModel> getDataModels() {
		return dataModels;
	}

	public void setDataModels(List<IDataModel> dataModels) {
		this.dataModels = dataModels;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
