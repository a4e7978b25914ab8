/*
 * Serializable carrier that pairs an event type with a list of FeatureParameter values. The list
 * stays null until it is set or first added to, so readers must handle null.
 */
package com.syrotro.necp.component.genentity.features.service.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeatureContext implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String eventType;
	
	private List<FeatureParameter> featureParameters;
		
	
	
	public List<FeatureParameter> getFeatureParameters() {
		return featureParameters;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so later addFeatureParameters calls
	 * write into that same list.
	 */
	public void setFeatureParameters(List<FeatureParameter> featureParameters) {
		this.featureParameters = featureParameters;
	}
	
	/**
	 * Creates an ArrayList on first use, so adding works even when the list was never set.
	 */
	public void addFeatureParameters(FeatureParameter parameter) {
		if(this.featureParameters == null) {
			this.featureParameters = new ArrayList<FeatureParameter>();
		}
		this.featureParameters.add(parameter);
	}
	public String getEventType() {
		return eventType;
	}
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	
	

}
