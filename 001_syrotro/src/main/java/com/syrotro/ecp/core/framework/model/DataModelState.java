/*
 * Bit-flag constants for a model's change state, with tests for them. Each test masks a single
 * bit, so a combined state answers true to several tests.
 */
package com.syrotro.ecp.core.framework.model;

/**
 * 模型数据状态，按位取值：4 新增，8 修改
 */
public final class DataModelState {
	/** 未改变 */
	public static final int UNCHANGED = 0;
	/** 新增 */
	public static final int NEW = 4;
	/** 修改 */
	public static final int MODIFY = 8;
	/** 删除 */
	public static final int DELETE = 16;
	/** 子表修改 */
	public static final int MODIFY_SUB = 32;

	private DataModelState() {
	}

	public static boolean isNew(int state) {
		return (state & NEW) != 0;
	}

	public static boolean isModify(int state) {
		return (state & MODIFY) != 0;
	}

	public static boolean isDelete(int state) {
		return (state & DELETE) != 0;
	}

	public static boolean isModifySub(int state) {
		return (state & MODIFY_SUB) != 0;
	}

	/** 新增、修改或子表修改 */
	public static boolean isChange(int state) {
		// Delete is left out. A state of 16 gives false, while 12 (new plus modify) or 32 gives
		// true.
		return isNew(state) || isModify(state) || isModifySub(state);
	}
}
