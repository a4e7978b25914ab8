package com.syrotro.ecp.core.framework.model;

/**
 * 动态属性读写的钩子：取值前、赋值前、赋值后。
 * 目前没有登记的监听者，调用不做任何事（事件与特性的 issue 补充）。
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
