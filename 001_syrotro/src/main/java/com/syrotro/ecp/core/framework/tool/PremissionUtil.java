/*
 * A singleton that gives the creating units whose data a unit may see. The result is just the unit
 * itself, or nothing when the unit is null or empty, and the class and type ids are not consulted.
 */
package com.syrotro.ecp.core.framework.tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据权限：可见数据的创建单位
 */
public final class PremissionUtil {

	public static final PremissionUtil INSTANCE = new PremissionUtil();

	private PremissionUtil() {
	}

	/**
	 * 单位对该实体可见的创建单位；未配置授权时只见本单位
	 */
	public List<String> findPremissionUnits(String unit, String classId, String typeId) {
		List<String> units = new ArrayList<String>();
		if (unit != null && !unit.isEmpty()) {
			units.add(unit);
		}
		return units;
	}
}
