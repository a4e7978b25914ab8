package com.syrotro.ecp.framework.model.dynamic;

/**
 * 动态模型标记
 */
public interface IDynamicModel {
}
