/*
 * Converts feature descriptions between the `FeatureDescVO` form and the `FeatureDesc` form used
 * by the features service, in both directions. It copies the same eighteen properties, from API
 * path through JS model name, one setter per getter. The list methods apply the single-object
 * converters element by element.
 */
package com.syrotro.necp.component.genentity.trans;

import com.syrotro.necp.component.genentity.feature.domain.model.FeatureDescVO;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;

import java.util.ArrayList;
import java.util.List;

public class FeatureDescTransfer {

	/**
	 * A null argument gives null. Any property added to either class must be added here and in
	 * `toVO` for the two directions to stay symmetric.
	 */
	public FeatureDesc toPO(FeatureDescVO vo){
		if (vo==null) {
			return null;
		}
		FeatureDesc po = new FeatureDesc();
		po.setApiPath(vo.getApiPath());
		po.setClassId(vo.getClassId());
		po.setConfigId(vo.getConfigId());
		po.setCreateTime(vo.getCreateTime());
		po.setCreator(vo.getCreator());
		po.setDesc(vo.getDesc());
		po.setGid(vo.getGid());
		po.setImageId(vo.getImageId());
		po.setLastTime(vo.getLastTime());
		po.setModelState(vo.getModelState());
		po.setModifier(vo.getModifier());
		po.setName(vo.getName());
		po.setProjectId(vo.getProjectId());
		po.setPublish(vo.isPublish());
		po.setRestUrl(vo.getRestUrl());
		po.setType(vo.getType());
		po.setTypeId(vo.getTypeId());
		po.setJsModelName(vo.getJsModelName());
		return po;
	}
	
	public FeatureDescVO toVO(FeatureDesc po){
		if(po==null){
			return null;
  		}
		FeatureDescVO vo = new FeatureDescVO();
		vo.setApiPath(po.getApiPath());
		vo.setClassId(po.getClassId());
		vo.setConfigId(po.getConfigId());
		vo.setCreateTime(po.getCreateTime());
		vo.setCreator(po.getCreator());
		vo.setDesc(po.getDesc());
		vo.setGid(po.getGid());
		vo.setImageId(po.getImageId());
		vo.setLastTime(po.getLastTime());
		vo.setModelState(po.getModelState());
		vo.setModifier(po.getModifier());
		vo.setName(po.getName());
		vo.setProjectId(po.getProjectId());
		vo.setPublish(po.isPublish());
		vo.setRestUrl(po.getRestUrl());
		vo.setType(po.getType());
		vo.setTypeId(po.getTypeId());
		vo.setJsModelName(po.getJsModelName());
		return vo;
	}
	/**
	 * The result has one entry per input element, in order, and a null element becomes a null
	 * entry. A null list is not accepted: iterating it throws `NullPointerException`.
	 */
	public List<FeatureDesc> toPOList(List<FeatureDescVO> vos){
		List<FeatureDesc> list = new ArrayList<FeatureDesc>();
		for(FeatureDescVO vo:vos){
			list.add(toPO(vo));
		}
		return list;
	}
	/**
	 * This mirrors `toPOList`: order is kept, null elements map to null, and a null list throws on
	 * iteration.
	 */
	public List<FeatureDescVO> toVOList(List<FeatureDesc> pos){
		List<FeatureDescVO> list = new ArrayList<FeatureDescVO>();
		for(FeatureDesc po:pos){
			list.add(toVO(po));
		}
		return list;
	}
	
}
