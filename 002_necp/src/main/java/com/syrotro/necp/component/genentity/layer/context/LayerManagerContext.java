/*
 * Orders a list of models by the layer levels configured for a layer scheme, keeping only models
 * whose level has an active layer. `arrange` loads the scheme's layers into a level-keyed map
 * through `findLayerMap`. `layerFilter` then adapts each model to an `ILayerEntity` via
 * `toLevelModel` and fills two maps: one from level to entity ids, and one from entity id to that
 * id's wrapped models. `layerSort` walks the levels in ascending order and emits each id's group
 * once. `filter` is a separate helper that trims any `ILayerLevel` list to a maximum level.
 */
package com.syrotro.necp.component.genentity.layer.context;

import com.syrotro.necp.component.genentity.feature.domain.model.FeatureObjectVO;
import com.syrotro.necp.component.genentity.layer.domain.model.ILayerEntity;
import com.syrotro.necp.component.genentity.layer.domain.model.ILayerLevel;
import com.syrotro.necp.component.genentity.layer.domain.model.LayerVO;
import com.syrotro.necp.component.genentity.layer.domain.model.LevelData;
import com.syrotro.necp.component.genentity.layer.util.ILayerEntityFactory;
import com.syrotro.necp.component.genentity.layer.util.LayerEntityFactoryManager;
import com.syrotro.necp.component.genentity.layer.util.LayerServiceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class LayerManagerContext implements ILayerManagerContext{

	@Override
	public <T> List<T> arrange(String layerSchemeGid, List<T> models,ILayerEntityFactory<T> factory) {
		// A null or empty input yields null, not an empty list.
		if(CollectionUtils.isEmpty(models)){
			return null;
		}
		Map<Integer,LayerVO> layerMap = findLayerMap(layerSchemeGid);
		// With no layers configured for the scheme, the input list itself is returned unordered
		// and unfiltered.
		if(layerMap.isEmpty()){
			return models;
		}
		// Both maps are filled by `layerFilter` and then consumed by `layerSort`, so they must be
		// built in that order.
		Map<Integer,List<String>> levelFeatureMap = new HashMap<Integer, List<String>>();
		Map<String, List<LevelData<T>>> featureDataMap = new HashMap<String, List<LevelData<T>>>();
		layerFilter(models,factory,layerMap,levelFeatureMap,featureDataMap);
		return layerSort(layerMap, levelFeatureMap, featureDataMap);
	}

	private <T> List<T> layerSort(Map<Integer, LayerVO> layerMap, Map<Integer, List<String>> levelFeatureMap,
						   Map<String, List<LevelData<T>>> featureDataMap) {
		List<Integer> keyList = getSortLevels(layerMap);
		List<T> datas = new ArrayList<T>();
		// Levels are visited in ascending numeric order, so output groups follow the scheme's
		// level order.
		for (Integer key : keyList) {
			List<String> list = levelFeatureMap.get(key);
			if (CollectionUtils.isEmpty(list)) {
				continue;
			}
			for(String featureDataId:list){
				List<LevelData<T>> dataList = featureDataMap.get(featureDataId);
				if(CollectionUtils.isEmpty(dataList)){
					continue;
				}
				// An id is listed once per model, and again under each level its models carry.
				// Removing it here makes later occurrences find no data and be skipped. Example:
				// A(level 1, id f), B(level 2, id f) and C(level 1, id g) give 1→[f,g] and 2→[f];
				// f and g are emitted at level 1, and f is skipped at level 2.
				featureDataMap.remove(featureDataId);
				// The order comes from `LevelData`'s own comparison; which entries are kept
				// depends on it.
				Collections.sort(dataList);
				// Take the last entry after sorting, plus every other entry sharing its level
				LevelData<T> levelData = dataList.get(dataList.size()-1);
				datas.add(levelData.getData());
				// This walks backwards from the second-to-last entry and stops at the first level
				// that differs.
				for(int i=dataList.size()-2;i>=0;i--){
					LevelData<T> data = dataList.get(i);
					if(data.getLevel()!=levelData.getLevel()){
						break;
					}
					datas.add(data.getData());
				}
			}
		}
		return datas;
	}

	private List<Integer> getSortLevels(Map<Integer, LayerVO> layerMap) {
		List<Integer> keyList=new ArrayList<Integer>(layerMap.keySet());
		Collections.sort(keyList);
		return keyList;
	}

	private <T> void layerFilter(List<T> models,ILayerEntityFactory<T> factory, Map<Integer, LayerVO> layerMap,
						  Map<Integer, List<String>> levelFeatureMap, Map<String, List<LevelData<T>>> featureDataMap) {
		// Models that cannot be adapted, sit on a missing or stopped layer, or have a blank id are
		// dropped from the result.
		for(T model:models){
			ILayerEntity levelModel = toLevelModel(model, factory);
			if(levelModel==null){
				continue;
			}
			LayerVO layerVO = layerMap.get(levelModel.getLevel());
			if(layerVO==null||layerVO.isStop()){
				continue;
			}
			String featureId = levelModel.getLayerEntityId();
			if(StringUtils.isBlank(featureId)){
				continue;
			}
			List<String> list = levelFeatureMap.get(levelModel.getLevel());
			if(list==null){
				list = new ArrayList<String>();
				levelFeatureMap.put(levelModel.getLevel(), list);
			}
			list.add(featureId);
			List<LevelData<T>> dataList = featureDataMap.get(featureId);
			if(dataList==null){
				dataList = new ArrayList<LevelData<T>>();
				featureDataMap.put(featureId, dataList);
			}
			LevelData<T> data=new LevelData<T>();
			data.setLevelModel(levelModel);
			data.setData(model);
			dataList.add(data);
		}
	}
	
	/**
	 * A supplied factory takes precedence even when the model already implements `ILayerEntity`.
	 * With no factory and no such interface, the model is skipped.
	 */
	private <T> ILayerEntity toLevelModel(T model,ILayerEntityFactory<T> factory){
		if(factory!=null){
			return factory.create(model);
		}else if(model instanceof ILayerEntity){
			return (ILayerEntity)model;
		}
		return null;
	}
	private synchronized Map<Integer,LayerVO> findLayerMap(String layerSchemeGid) {
		Map<Integer, LayerVO> map = new HashMap<Integer,LayerVO>();
		List<LayerVO> findVOs = LayerServiceUtil.findVOs(layerSchemeGid);
		if(CollectionUtils.isNotEmpty(findVOs)){
			for(LayerVO layerVO:findVOs){
				// Layers are keyed by level, so when two layers share a level the later one in the
				// lookup result wins.
				map.put(layerVO.getLevel(), layerVO);
			}
		}
		return map;
	}

	@Override
	public <T extends ILayerEntity> List<T> arrangeLevelModels(String layerSchemeGid,List<T> models) {
		return arrange(layerSchemeGid, models, null);
	}

	@Override
	public List<FeatureObjectVO> arrangeFeatureObjects(String layerSchemeGid, List<FeatureObjectVO> models) {
		return arrange(layerSchemeGid, models, LayerEntityFactoryManager.getFeatureObjectFactory());
	}
	
	@Override
	public <T extends ILayerLevel> List<T> filter(List<T> list,int level){
		if(CollectionUtils.isEmpty(list)){
			return list;
		}
		// A level of -1 means no limit, and the same list instance is returned.
		if(-1==level){
			return list;
		}
		List<T> datas=new ArrayList<T>();
		for(T layerLevel:list){
			// Entries whose level equals the limit are kept; only higher levels are dropped.
			if(layerLevel.getLevel()>level){
				continue;
			}
			datas.add(layerLevel);
		}
		return datas;
	}
}
