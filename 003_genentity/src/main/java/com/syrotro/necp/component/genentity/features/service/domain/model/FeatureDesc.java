/*
 * JPA entity in table NECP_TS_EF_FEATUREDESC describing a feature: its target classId/typeId,
 * naming, a FeaturesTypeEnum type, linked config and endpoint strings, a publish flag, project and
 * image ids, and a level. IFeatureDescDao filters on name, type and publish, and FeatureObject and
 * FeatureParameter rows point back to it through descGid columns.
 */
package com.syrotro.necp.component.genentity.features.service.domain.model;

import com.syrotro.necp.component.genentity.domain.model.GenOrbitEntity;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "NECP_TS_EF_FEATUREDESC", indexes = {})
public class FeatureDesc extends GenOrbitEntity<String> {
	
	private static final long serialVersionUID = 1L;

	private String classId;

	private String typeId;

	private String name;

	private String desc;

	// Mapped without @Enumerated, so it is stored by ordinal; keep the order of FeaturesTypeEnum
	// constants stable.
	private FeaturesTypeEnum  type;

	private String configId;
	
	private String restUrl;
	
	private String apiPath;
	
  private String jsModelName;
	
	// Its column holds only 50 characters.
	private String parameters;
	
	// Mapped to a non-null INT column defaulting to 0; the findByCondition queries show false rows
	// to their creator even when the caller asks for published ones.
	private boolean publish;
	
	private String projectId;
	
	private String imageId;
	
	// The database default of -1 applies only to rows inserted without this column. An entity
	// built in Java starts at 0 and persists 0 unless set, unlike FeatureObject, whose field
	// starts at -1.
	private int level;

	@Column(name="CLASSID",nullable=true,length=100)
	public String getClassId() {
		return classId;
	}

	public void setClassId(String newClassId) {
		this.classId = newClassId;
	}

	@Column(name="TYPEID",nullable=true,length=100)
	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String newTypeId) {
		this.typeId = newTypeId;
	}

	// The column carries no unique constraint; IFeatureDescDao.existName provides the duplicate
	// check.
	@Column(name="T_NAME",nullable=true,length=100)
	public String getName() {
		return name;
	}

	public void setName(String newName) {
		this.name = newName;
	}

	@Column(name="T_DESC",nullable=true,length=256)
	public String getDesc() {
		return desc;
	}

	public void setDesc(String newDesc) {
		this.desc = newDesc;
	}

	@Column(name="T_TYPE",nullable=true)
	public FeaturesTypeEnum getType() {
		return type;
	}

	public void setType(FeaturesTypeEnum newType) {
		this.type = newType;
	}

	@Column(name="CONFIGID",nullable=true,length=256)
	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	@Column(name="RESTURL",nullable=true,length=256)
	public String getRestUrl() {
		return restUrl;
	}

	public void setRestUrl(String newRestUrl) {
		this.restUrl = newRestUrl;
	}
	@Column(name="APIPATH",nullable=true,length=256)
	public String getApiPath() {
		return apiPath;
	}

	public void setApiPath(String newApiPath) {
		this.apiPath = newApiPath;
	}

	@Column(name="C_PARAMETERS",nullable=true,length=50)
	public String getParameters() {
		return parameters;
	}

	public void setParameters(String newParameters) {
		this.parameters = newParameters;
	}
	
	@Column(name="PUBLISH",nullable=false,columnDefinition="INT default 0")
	public boolean isPublish() {
		return publish;
	}

	public void setPublish(boolean publish) {
		this.publish = publish;
	}

	@Column(name="PROJECTID",nullable=true,length=256)
	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	@Column(name = "IMAGEID", nullable=true,  length = 256)
	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	@Column(name = "JS_MODEL_NAME", nullable=true,  length = 256)
	public String getJsModelName() {
		return jsModelName;
	}

	public void setJsModelName(String jsModelName) {
		this.jsModelName = jsModelName;
	}

	@Column(name = "c_level", nullable = false, columnDefinition = "int default -1")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
