/*
 * Copies an array into a new, modifiable ArrayList.
 */
package com.syrotro.ecp.service.tool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数组工具
 */
public final class ArrayUtil {

	private ArrayUtil() {
	}

	/**
	 * Unlike Arrays.asList alone, the result can grow; a null array throws NullPointerException.
	 */
	public static <T> List<T> arrayToList(T[] array) {
		return new ArrayList<T>(Arrays.asList(array));
	}
}
