package com.syrotro.necp.component.genentity.layer.context;

import com.syrotro.necp.component.genentity.feature.domain.model.FeatureObjectVO;
import com.syrotro.necp.component.genentity.layer.domain.model.ILayerEntity;
import com.syrotro.necp.component.genentity.layer.domain.model.ILayerLevel;
import com.syrotro.necp.component.genentity.layer.util.ILayerEntityFactory;

import java.util.List;

/**
 * 描述：业务属性特性的分层优先级处理，本类主要实现属性特性的优先级排序
 */

public interface ILayerManagerContext {

    <T> List<T> arrange(String layerSchemeGid, List<T> models, ILayerEntityFactory<T> modelFactory);

    <T extends ILayerEntity> List<T> arrangeLevelModels(String layerSchemeGid, List<T> dataList);

    /**
     * 按级别编排特性
     * @param layerSchemeGid
     * @param featureObjects
     * @return
     */
    List<FeatureObjectVO> arrangeFeatureObjects(String layerSchemeGid, List<FeatureObjectVO> featureObjects);

    <T extends ILayerLevel> List<T> filter(List<T> list, int zorder);

}
