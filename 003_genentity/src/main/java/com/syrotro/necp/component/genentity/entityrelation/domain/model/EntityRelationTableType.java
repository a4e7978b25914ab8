/*
 * Two kinds of relation table; CAPTIONS gives labels in constant order.
 */
package com.syrotro.necp.component.genentity.entityrelation.domain.model;

public enum EntityRelationTableType {
	middleTable, subTable;
	
	public static final String[] CAPTIONS = new String[] { "中间表", "子表"};
}
