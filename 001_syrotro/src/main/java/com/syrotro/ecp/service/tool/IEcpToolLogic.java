package com.syrotro.ecp.service.tool;

/**
 * 工具类标记
 */
public interface IEcpToolLogic {
}
