/*
 * Supplies a shared factory that turns FeatureObjectVO records into layer entities, copying each
 * record's gid and level into a new LayerEntity. The factory is created on the first request and
 * the same instance is returned afterward.
 */
package com.syrotro.necp.component.genentity.layer.util;

import com.syrotro.necp.component.genentity.feature.domain.model.FeatureObjectVO;
import com.syrotro.necp.component.genentity.layer.domain.model.ILayerEntity;
import com.syrotro.necp.component.genentity.layer.domain.model.LayerEntity;

/**
 * 描述：分层数据工厂管理类
 */

public class LayerEntityFactoryManager {

    /**
     * Created lazily in getFeatureObjectFactory and then kept for the life of the class.
     */
    private static ILayerEntityFactory<FeatureObjectVO> featureObjectFactory;

    /**
     * Synchronized so that concurrent first calls create only one factory instance.
     */
    public static synchronized ILayerEntityFactory<FeatureObjectVO> getFeatureObjectFactory() {
        if (featureObjectFactory == null) {
            featureObjectFactory = new ILayerEntityFactory<FeatureObjectVO>() {
                @Override
                public ILayerEntity create(FeatureObjectVO data) {
                    return toLayerEntity(data);
                }
            };
        }
        return featureObjectFactory;
    }

    /**
     * Returns null for null input; otherwise the entity id is the record's gid and the level is
     * copied unchanged.
     */
    public static ILayerEntity toLayerEntity(FeatureObjectVO data) {
        if (data == null) {
            return null;
        }
        String entityId = data.getGid();
        LayerEntity model = new LayerEntity();
        model.setLevel(data.getLevel());
        model.setLayerEntityId(entityId);
        return model;
    }

}
