/*
 * Reads the gid of a model whatever its shape: an IOwnerModel, a Map with a "gid" key, or a bean
 * with a gid property.
 */
package com.syrotro.necp.core.service.tool;

import com.syrotro.necp.core.service.model.IOwnerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;

/**
 * 读取模型的 gid
 */
public final class ModelContextUtil {
	private static final String GID = "gid";

	private ModelContextUtil() {
	}

	@SuppressWarnings("unchecked")
	public static <T> T getGid(Object model) {
		if (model == null) {
			return null;
		}
		// Checks go from the typed interface to the Map key to bean reflection; a bean without a
		// readable gid property gives null.
		if (model instanceof IOwnerModel) {
			return (T) ((IOwnerModel<?>) model).getGid();
		}
		if (model instanceof Map) {
			return (T) ((Map<?, ?>) model).get(GID);
		}
		BeanWrapperImpl wrapper = new BeanWrapperImpl(model);
		return wrapper.isReadableProperty(GID) ? (T) wrapper.getPropertyValue(GID) : null;
	}

	/**
	 * Keeps one entry per input, nulls included, so the result lines up by index with models; a
	 * null list gives an empty one.
	 */
	public static <T> List<T> getGidList(List<?> models) {
		List<T> gids = new ArrayList<T>();
		if (models != null) {
			for (Object model : models) {
				T gid = getGid(model);
				gids.add(gid);
			}
		}
		return gids;
	}
}
