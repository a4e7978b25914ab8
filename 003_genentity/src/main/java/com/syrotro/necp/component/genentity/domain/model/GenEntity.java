/*
 * Joins OwnerModel to the IGenEntity contract without adding any state; subclasses choose the id
 * type.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.model.OwnerModel;

import java.io.Serializable;

/**
 * GenEntity extended from OwnerModel<br>
 * 定义了类型 不带创建者信息
 */
public class GenEntity<ID extends Serializable> extends OwnerModel<ID> implements IGenEntity<ID>{
	private static final long serialVersionUID = 1L;
}
