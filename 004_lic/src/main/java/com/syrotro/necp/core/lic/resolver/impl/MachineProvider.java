/*
 * Provides machine codes for license checks: a local code that LicResolver uses when a license
 * embeds none, and a simulated code made fresh on each call.
 */
package com.syrotro.necp.core.lic.resolver.impl;

import com.syrotro.necp.core.lic.resolver.service.ILicMachineProvider;

import java.util.UUID;

import org.springframework.stereotype.Service;

/**
 * @desc 获取当前机器码
 */
@Service
public final class MachineProvider implements ILicMachineProvider {

	final static ILicMachineProvider INSTANCE = new MachineProvider();
	private MachineProvider() {
	}
	
	@Override
	public String getLocaCode() {
		// TODO 获取当前机器的机器码，目前暂无方法，待优化
		return "";
	}

	/**
	 * A random UUID with hyphens removed, giving 32 hexadecimal characters.
	 */
	@Override
	public String getSimulateCode() {
		return UUID.randomUUID().toString().replace("-", "");
	}
	
}
