/*
 * Data-access operations on generated entities; CAPTIONS labels each constant in order.
 */
package com.syrotro.necp.component.genentity.event;

public enum GenEntityDataAccessType {
	Add, Delete, Update, Query, FindOrNewWithSub, SaveModel, Scene;

	public static final String[] CAPTIONS = { "新增", "删除", "修改", "查询", "带子表查找或创建", "保存模型", "场景" };
}
