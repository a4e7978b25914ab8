/*
 * JPA entity that ties a FeatureDesc, by the gid in descGid, to a classId/typeId pair, optionally
 * narrowed to a scene and a data id, and holds a caption, an expression with its description, and
 * a layer level. It is tagged with @Topic and registers DataChangeLisenter, which JPA calls on its
 * lifecycle events. IFeatureObjectDao queries it by these columns.
 */
package com.syrotro.necp.component.genentity.features.service.domain.model;

import com.syrotro.ecp.core.framework.annotations.Topic;
import com.syrotro.necp.component.genentity.domain.model.GenObjectEntity;
import com.syrotro.necp.component.genentity.layer.domain.model.ILayerLevel;
import com.syrotro.necp.component.genentity.version.context.DataChangeLisenter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.Table;

@Entity
@Table(name = "NECP_TS_EF_FEATUREOBJ", indexes = {})
@Topic(classId = "necp.featureobject", typeId = "featureobject")
@EntityListeners(value = { DataChangeLisenter.class })
public class FeatureObject extends GenObjectEntity implements ILayerLevel{
	
	private static final long serialVersionUID = 1L;

	private String classId;

	private String typeId;

	private String descGid;

	private String caption;

	private String expression;

	private String expDesc;

	private String sceneId;
	
	// Starts at -1 to match the C_LEVEL column default, so unset objects carry the same value in
	// memory and in the database.
	private int level = -1;

	private String dataId;

	// Columns here hold 36 characters, fewer than the 100 allowed for classId and typeId on
	// FeatureDesc, so an id can fit a description but not its objects.
	@Column(name="CLASSID",nullable=true,length=36)
	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	@Column(name="TYPEID",nullable=true,length=36)
	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	// Plain string link to a FeatureDesc gid with no JPA relationship, so descriptions must be
	// loaded separately.
	@Column(name="FEATUREDESC_GID",nullable=true,length=36)
	public String getDescGid() {
		return descGid;
	}

	public void setDescGid(String newDescGid) {
		this.descGid = newDescGid;
	}

	@Column(name="T_CAPTION",nullable=true,length=256)
	public String getCaption() {
		return caption;
	}

	public void setCaption(String newCaption) {
		this.caption = newCaption;
	}

	// The expression and its description each allow 4000 characters.
	@Column(name="EXPRESSION",nullable=true,length=4000)
	public String getExpression() {
		return expression;
	}

	public void setExpression(String newExpression) {
		this.expression = newExpression;
	}

	@Column(name="EXPDESC",nullable=true,length=4000)
	public String getExpDesc() {
		return expDesc;
	}

	public void setExpDesc(String newExpDesc) {
		this.expDesc = newExpDesc;
	}

	@Column(name="SCENEID",nullable=true,length=50)
	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}
	
	// Satisfies ILayerLevel with the stored level.
	@Override
	@Column(name="C_LEVEL",nullable=false,columnDefinition="INT default -1")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name="DATAID",nullable=true,length=50)
	public String getDataId() {
		return dataId;
	}

	public void setDataId(String newDataId) {
		this.dataId = newDataId;
	}

}
