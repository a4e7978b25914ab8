/*
 * Records one reference target allowed for an attribute: the attribute gid, the referenced class
 * and type ids, the caption shown for the reference, a table name and an inputer gid. All members
 * are plain fields with matching accessors.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import com.syrotro.necp.component.genentity.domain.model.GenDynamicObjectEntity;

public class EntityItemRefTypeVO extends GenDynamicObjectEntity {
	private static final long serialVersionUID = -8243789690703008814L;
	
	// 属性id
	private String itemGid;
	/*引用类型值*/
	private String refClassId;
	/**
	 * refTypeId is a separate string from refClassId; setting one does not fill the other.
	 */
	private String refTypeId;
	/*引用显示值*/
	private String refCaption;
	private String tableName;//表名,前台不需要,不传
	private String inputerGid;

	public String getItemGid() {
		return itemGid;
	}

	public void setItemGid(String itemGid) {
		this.itemGid = itemGid;
	}


	public String getRefClassId() {
		return refClassId;
	}

	public void setRefClassId(String refClassId) {
		this.refClassId = refClassId;
	}

	public String getRefTypeId() {
		return refTypeId;
	}

	public void setRefTypeId(String refTypeId) {
		this.refTypeId = refTypeId;
	}

	public String getRefCaption() {
		return refCaption;
	}

	public void setRefCaption(String refCaption) {
		this.refCaption = refCaption;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * inputerGid holds only an id string; this class keeps no input control object.
	 */
	public String getInputerGid() {
		return inputerGid;
	}

	public void setInputerGid(String inputerGid) {
		this.inputerGid = inputerGid;
	}

}
