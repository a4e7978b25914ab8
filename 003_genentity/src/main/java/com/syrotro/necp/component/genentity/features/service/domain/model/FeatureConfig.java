/*
 * JPA entity in table NECP_TS_EF_FEATURECONFIG holding two type-plus-option pairs (config and
 * execute view) and a restApi string, with everything else inherited from GenObjectEntity.
 */
package com.syrotro.necp.component.genentity.features.service.domain.model;

import com.syrotro.necp.component.genentity.domain.model.GenObjectEntity;
import com.syrotro.necp.component.genentity.features.service.types.FeatureConfigType;
import com.syrotro.necp.component.genentity.features.service.types.FeatureExecuteViewType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "NECP_TS_EF_FEATURECONFIG", indexes = {})
public class FeatureConfig extends GenObjectEntity {
	
	private static final long serialVersionUID = 1L;

	// getConfigtype carries no @Enumerated, so JPA's default ordinal mapping applies and
	// reordering FeatureConfigType constants would change what stored rows mean; executeViewType
	// is mapped the same way.
	private FeatureConfigType configtype;

	// Stored in a 4000-character column, as is executeViewOption.
	private String configOption;

	private FeatureExecuteViewType executeViewType;

	private String executeViewOption;
	
	// Its column is limited to 200 characters.
	private String restApi;

	@Column(name="CONFIGTYPE",nullable=true)
	public FeatureConfigType getConfigtype() {
		return configtype;
	}

	public void setConfigtype(FeatureConfigType newConfigtype) {
		this.configtype = newConfigtype;
	}

	@Column(name="CONFIGOPTION",nullable=true,length=4000)
	public String getConfigOption() {
		return configOption;
	}

	public void setConfigOption(String newConfigOption) {
		this.configOption = newConfigOption;
	}

	@Column(name="EXECUTEVIEWTYPE",nullable=true)
	public FeatureExecuteViewType getExecuteViewType() {
		return executeViewType;
	}

	public void setExecuteViewType(FeatureExecuteViewType newExecuteViewType) {
		this.executeViewType = newExecuteViewType;
	}

	@Column(name="EXECUTEVIEWOPTION",nullable=true,length=4000)
	public String getExecuteViewOption() {
		return executeViewOption;
	}

	public void setExecuteViewOption(String newExecuteViewOption) {
		this.executeViewOption = newExecuteViewOption;
	}

	@Column(name="REST_API",nullable=true,length=200)
	public String getRestApi() {
		return restApi;
	}

	public void setRestApi(String restApi) {
		this.restApi = restApi;
	}
	
}
