package com.syrotro.necp.core.service.dcispec;

/**
 * 角色标记
 */
public interface IRole {
}
