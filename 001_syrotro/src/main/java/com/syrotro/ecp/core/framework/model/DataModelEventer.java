/*
 * Static hooks with empty bodies. Adding behavior here changes every dynamic property read and
 * write that calls these hooks.
 */
package com.syrotro.ecp.core.framework.model;

/**
 * 动态属性读写的钩子：取值前、赋值前、赋值后。
 * 程序中没有属性变化的监听者，调用不做任何事。
 */
public final class DataModelEventer {

	private DataModelEventer() {
	}

	public static void beforeGetValue(Object model, String name) {
	}

	public static void beforeSetValue(Object model, String name, Object newValue) {
	}

	public static void afterSetValue(Object model, String name, Object oldValue) {
	}
}
