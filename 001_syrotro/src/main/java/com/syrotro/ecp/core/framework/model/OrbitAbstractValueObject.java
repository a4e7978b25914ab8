/*
 * A subclass of AbstractValueObject that declares no members of its own.
 */
package com.syrotro.ecp.core.framework.model;

/**
 * 带审计信息的值对象基类
 */
public abstract class OrbitAbstractValueObject extends AbstractValueObject {
	private static final long serialVersionUID = 1L;
}
