/*
 * Builds a Spring Data Pageable from a 1-based page number, a page size and comma-separated sort
 * properties with matching directions.
 */
package com.syrotro.necp.core.service.tool;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * 分页参数
 */
public final class JpaUtil {

	private JpaUtil() {
	}

	/**
	 * @param page 页号，从 1 开始
	 * @param sort 以逗号分隔的排序属性，可为空
	 * @param dsc 以逗号分隔的 asc/desc，与 sort 一一对应，缺省 asc
	 */
	public static Pageable buildPageable(int page, int pageSize, String sort, String dsc) {
		// Converts to the 0-based index PageRequest expects; page 0 or below is clamped to the
		// first page and a size below 1 to 1, since PageRequest rejects negative indexes and sizes
		// below 1.
		int pageIndex = Math.max(page - 1, 0);
		int size = Math.max(pageSize, 1);
		if (StringUtils.isBlank(sort)) {
			return PageRequest.of(pageIndex, size);
		}
		String[] props = sort.split(",");
		String[] dirs = StringUtils.isBlank(dsc) ? new String[0] : dsc.split(",");
		List<Sort.Order> orders = new ArrayList<Sort.Order>();
		for (int i = 0; i < props.length; i++) {
			// Example: sort "name,age" with dsc "desc" gives name DESC then age ASC; a missing or
			// unrecognized direction defaults to ascending.
			Sort.Direction direction = i < dirs.length && "desc".equalsIgnoreCase(dirs[i].trim())
					? Sort.Direction.DESC : Sort.Direction.ASC;
			orders.add(new Sort.Order(direction, props[i].trim()));
		}
		return PageRequest.of(pageIndex, size, Sort.by(orders));
	}
}
