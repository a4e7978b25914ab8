/*
 * JPA entity in table NECP_TS_EF_FEATURE_PARAM for one parameter of a feature description, linked
 * to its FeatureDesc only through the descGid string column.
 */
package com.syrotro.necp.component.genentity.features.service.domain.model;

import com.syrotro.necp.component.genentity.domain.model.GenObjectEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "NECP_TS_EF_FEATURE_PARAM", indexes = {})
public class FeatureParameter extends GenObjectEntity {
	
	private static final long serialVersionUID = 1L;

	private String name;

	private String caption;

	private String desc;

	// A free string rather than an enum, limited to 256 characters.
	private String type;

	// An int rather than a boolean; the code here gives its values no meaning.
	private int required;

	// IFeatureParameterDao finds and deletes parameters by this value.
	private String descGid;

	// The name and caption columns hold only 50 characters.
	@Column(name="T_NAME",nullable=true,length=50)
	public String getName() {
		return name;
	}

	public void setName(String newName) {
		this.name = newName;
	}

	@Column(name="C_CAPTION",nullable=true,length=50)
	public String getCaption() {
		return caption;
	}

	public void setCaption(String newCaption) {
		this.caption = newCaption;
	}

	@Column(name="T_DESC",nullable=true,length=256)
	public String getDesc() {
		return desc;
	}

	public void setDesc(String newDesc) {
		this.desc = newDesc;
	}

	@Column(name="T_TYPE",nullable=true,length=256)
	public String getType() {
		return type;
	}

	public void setType(String newType) {
		this.type = newType;
	}

	@Column(name="C_REQUIRED",nullable=true)
	public int getRequired() {
		return required;
	}

	public void setRequired(int newRequired) {
		this.required = newRequired;
	}

	@Column(name="FEATUREDESC_GID",nullable=true,length=36)
	public String getDescGid() {
		return descGid;
	}

	public void setDescGid(String newDescGid) {
		this.descGid = newDescGid;
	}

}
