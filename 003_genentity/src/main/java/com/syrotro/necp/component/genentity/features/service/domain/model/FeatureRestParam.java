/*
 * Plain holder bundling a classId/typeId pair, a FeatureObject list, a FeatureContext and an
 * IDataModel. It has no logic or validation, and every field is null until set.
 */
package com.syrotro.necp.component.genentity.features.service.domain.model;

import com.syrotro.ecp.core.framework.model.IDataModel;

import java.util.List;

public class FeatureRestParam {

	private String classId;

	private String typeId;

	/**
	 * Stored by reference, so the getter hands back the same list that was set.
	 */
	private List<FeatureObject> featureObjects;

	private FeatureContext context;

	private IDataModel dataModel;

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public List<FeatureObject> getFeatureObjects() {
		return featureObjects;
	}

	public void setFeatureObjects(List<FeatureObject> featureObjects) {
		this.featureObjects = featureObjects;
	}

	public FeatureContext getContext() {
		return context;
	}

	public void setContext(FeatureContext context) {
		this.context = context;
	}

	public IDataModel getDataModel() {
		return dataModel;
	}

	public void setDataModel(IDataModel dataModel) {
		this.dataModel = dataModel;
	}

}
