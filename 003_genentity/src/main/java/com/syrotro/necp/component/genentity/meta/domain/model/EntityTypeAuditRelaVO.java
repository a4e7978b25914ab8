package com.syrotro.necp.component.genentity.meta.domain.model;

import com.syrotro.ecp.core.framework.annotations.Topic;
import com.syrotro.ecp.core.framework.model.OrbitAbstractValueObject;
import com.syrotro.necp.component.genentity.layer.domain.model.ILayerLevel;
import com.syrotro.necp.component.genentity.meta.domain.type.EntityTypeAuditRelaConstraintType;

@Topic(classId="ecp.tableentity",typeId="EntityTypeAuditRela")
public class EntityTypeAuditRelaVO extends OrbitAbstractValueObject implements ILayerLevel{

	private static final long serialVersionUID = 4485550661533710157L;
	
	private String gid;
	private String typeId;
	private String value;
	private String displayText;
	private Integer immediately;
	private EntityTypeAuditRelaConstraintType constraintType;
	private String checkMessage;
	private String checkMessageConfig;
	private int orderNum;
	private String sceneId;//审计规则，实体约束场景
	private boolean isReferenceCreate;
	private int stop = 0;	
	private int level = -1;
	
	/**
	 * @return the gid
	 */
	public String getGid() {
		return gid;
	}
	/**
	 * @param newgid the gid to set
	 */
	public void setGid(String newgid) {
		this.gid = newgid;
	}
	/**
	 * @return the typeId
	 */
	public String getTypeId() {
		return typeId;
	}
	/**
	 * @param newtypeId the typeId to set
	 */
	public void setTypeId(String newtypeId) {
		this.typeId = newtypeId;
	}
	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @param newvalue the value to set
	 */
	public void setValue(String newvalue) {
		this.value = newvalue;
	}
	/**
	 * @return the displayText
	 */
	public String getDisplayText() {
		return displayText;
	}
	/**
	 * @param newdisplayText the displayText to set
	 */
	public void setDisplayText(String newdisplayText) {
		this.displayText = newdisplayText;
	}
	/**
	 * @return the immediately
	 */
	public Integer getImmediately() {
		return immediately;
	}
	/**
	 * @param newimmediately the immediately to set
	 */
	public void setImmediately(Integer newimmediately) {
		this.immediately = newimmediately;
	}
	/**
	 * @return the constraintType
	 */
	public EntityTypeAuditRelaConstraintType getConstraintType() {
		return constraintType;
	}
	/**
	 * @param newconstraintType the constraintType to set
	 */
	public void setConstraintType(EntityTypeAuditRelaConstraintType newconstraintType) {
		this.constraintType = newconstraintType;
	}
	/**
	 * @return the checkMessage
	 */
	public String getCheckMessage() {
		return checkMessage;
	}
	/**
	 * @param newcheckMessage the checkMessage to set
	 */
	public void setCheckMessage(String newcheckMessage) {
		this.checkMessage = newcheckMessage;
	}
	/**
	 * @return the orderNum
	 */
	public int getOrderNum() {
		return orderNum;
	}
	/**
	 * @param neworderNum the orderNum to set
	 */
	public void setOrderNum(int neworderNum) {
		this.orderNum = neworderNum;
	}
	/**
	 * @return the sceneId
	 */
	public String getSceneId() {
		return sceneId;
	}
	/**
	 * @param newsceneId the sceneId to set
	 */
	public void setSceneId(String newsceneId) {
		this.sceneId = newsceneId;
	}
	/**
	 * @return the isReferenceCreate
	 */
	public boolean getIsReferenceCreate() {
		return isReferenceCreate;
	}
	/**
	 * @param newisReferenceCreate the isReferenceCreate to set
	 */
	public void setIsReferenceCreate(boolean newisReferenceCreate) {
		this.isReferenceCreate = newisReferenceCreate;
	}
	/**
	 * @return the stop
	 */
	public int getStop() {
		return stop;
	}
	/**
	 * @param stop the stop to set
	 */
	public void setStop(int stop) {
		this.stop = stop;
	}
	/**
	 * @return the checkMessageConfig
	 */
	public String getCheckMessageConfig() {
		return checkMessageConfig;
	}
	/**
	 * @param newCheckMessageConfig the checkMessageConfig to set
	 */
	public void setCheckMessageConfig(String newCheckMessageConfig) {
		this.checkMessageConfig = newCheckMessageConfig;
	}
	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}
	/**
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}
}
