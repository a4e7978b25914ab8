/*
 * Declares audit accessors for who created and who last changed a model and when, with users as
 * String and times as Date.
 */
package com.syrotro.necp.core.service.model;

import java.util.Date;

/**
 * 带创建者、创建时间、修改者、修改时间的模型
 */
public interface IOrbitModel {

	String getCreator();

	void setCreator(String creator);

	Date getCreateTime();

	void setCreateTime(Date createTime);

	String getModifier();

	void setModifier(String modifier);

	Date getLastTime();

	void setLastTime(Date lastTime);
}
