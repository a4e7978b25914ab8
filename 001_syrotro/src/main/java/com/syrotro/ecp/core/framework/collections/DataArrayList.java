/*
 * An ArrayList subtype that adds only a fixed serialization version.
 */
package com.syrotro.ecp.core.framework.collections;

import java.util.ArrayList;

/**
 * 框架的数据列表
 */
public class DataArrayList<E> extends ArrayList<E> {
	private static final long serialVersionUID = 1L;
}
