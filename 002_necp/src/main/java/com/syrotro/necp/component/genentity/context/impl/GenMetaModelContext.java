/*
 * Fetches meta models from the design service through the MappService gateway and keeps each one
 * in the shared expiring cache under a key built from classId, typeId, mode and level. Both public
 * methods lead to find: version lookups use level -1, and level lookups use an empty mode. Only
 * models that were found are cached, so a miss, a 404 or an unreachable service is asked again on
 * the next call.
 */
package com.syrotro.necp.component.genentity.context.impl;

import com.syrotro.ecp.service.cache.ICache;
import com.syrotro.ecp.service.log.EcpLogFactory;
import com.syrotro.ecp.service.log.IEcpLog;
import com.syrotro.necp.component.genentity.context.IGenMetaModelContext;
import com.syrotro.necp.component.genentity.meta.domain.model.MetaModelVO;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.meta.util.MetaModelExpireCacheUtil;
import com.syrotro.necp.core.service.mapp.MappService;
import com.syrotro.necp.umc.common.utils.UmcUrlUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.ResourceAccessException;

/**
 * 元模型取自设计服务（dem），按classId、typeId、模式与层次缓存在MetaModelExpireCacheUtil中（refreshhbm时清空）
 */
@Service
public class GenMetaModelContext implements IGenMetaModelContext {

	private static final IEcpLog LOG = EcpLogFactory.getLog(GenMetaModelContext.class);

	private static final String URL = "/necp/mapp/dem/genentity/design/service/metaModel/findMetaModel";

	@Override
	public MetaModelVO getMetaModel(String projectId, String modelId, String version) {
		// The version is passed as the mode, and level -1 keeps these entries apart from any level
		// lookup of the same model.
		return find(projectId, modelId, version, -1);
	}

	@Override
	public MetaModelVO getMetaModelByLevel(String projectId, String modelId, int level) {
		return find(projectId, modelId, "", level);
	}

	private MetaModelVO find(String classId, String typeId, String mode, int level) {
		ICache<String, MetaModelVO> cache = MetaModelExpireCacheUtil.getCache();
		// The level suffix gives the same model at level 0 and level 1 separate entries, for
		// example key#0 and key#1.
		String key = GenDynamicMetaModelUtil.getKey(classId, typeId, mode) + "#" + level;
		MetaModelVO metaModel = cache.get(key);
		if (metaModel == null) {
			try {
				// The insertion order of the map fixes the query string order: classId, typeId,
				// mode, then level.
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("classId", classId);
				params.put("typeId", typeId);
				params.put("mode", mode);
				params.put("level", String.valueOf(level));
				metaModel = MappService.INSTANCE.doGet(URL + "?" + UmcUrlUtil.generateParams(params), MetaModelVO.class);
			} catch (HttpClientErrorException.NotFound e) {
				// 设计服务中没有该元模型
				return null;
			} catch (ResourceAccessException e) {
				// 设计服务不可达时按无元模型处理（不缓存）
				LOG.error("设计服务不可达，未取得元模型：" + classId + "/" + typeId + "，" + e.getMessage());
				// Returns without caching, so the design service is asked again once it can be
				// reached.
				return null;
			}
			// A null answer is not stored, so each later call for that model goes back to the
			// service.
			if (metaModel != null) {
				cache.put(key, metaModel);
			}
		}
		return metaModel;
	}
}
