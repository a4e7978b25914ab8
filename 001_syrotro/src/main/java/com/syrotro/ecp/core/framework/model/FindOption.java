/*
 * A serializable option type that declares no fields.
 */
package com.syrotro.ecp.core.framework.model;

import java.io.Serializable;

/**
 * 查找选项
 */
public class FindOption implements Serializable {
	private static final long serialVersionUID = 1L;
}
