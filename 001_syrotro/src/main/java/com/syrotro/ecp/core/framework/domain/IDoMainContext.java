package com.syrotro.ecp.core.framework.domain;

/**
 * 领域上下文标记
 */
public interface IDoMainContext {
}
