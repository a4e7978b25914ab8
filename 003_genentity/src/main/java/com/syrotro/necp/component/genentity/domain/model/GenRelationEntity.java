/*
 * Relation-table base that adds nothing to GeneralModel except a serialization version.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.model.GeneralModel;

/**
 * 关系表
 * GenRelationEntity extended from GeneralModel<br>
 */
public class GenRelationEntity extends GeneralModel{
	private static final long serialVersionUID = 1L;
}
