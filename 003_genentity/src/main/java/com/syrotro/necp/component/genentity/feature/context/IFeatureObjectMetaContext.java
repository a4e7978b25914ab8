/*
 * A read-side contract for the feature objects attached to an entity type within an organization.
 * Its lookups return either bare FeatureObject lists or FeatureObjectVO wrappers that carry their
 * descriptions, and some of them also narrow by version, entity gid or layer.
 */
package com.syrotro.necp.component.genentity.feature.context;

import com.syrotro.necp.component.genentity.feature.domain.model.FeatureObjectVO;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;

import java.util.List;

public interface IFeatureObjectMetaContext {

    List<FeatureObjectVO> findFeatureVOListByEntityType(String entityTypeGid,String orgId,String version);

    /**
     * This is the only lookup that returns bare FeatureObject items rather than VOs.
     */
    List<FeatureObject> findListByEntityType(String entityTypeGid,String orgId);

    List<FeatureObjectVO> getEcpDefaultFeatures(String entityTypeGid, String orgId, String version);

    List<FeatureObjectVO> findByLayer(String layer,final String entityGid,final String entityTypeGid,String orgId);


    /**
     * 根据实体类型、orgId、版本和实体Gid获取功能类
     */
    List<FeatureObjectVO> findFeatureVOListByEntityType(final String entityTypeGid, final String orgId, final String version,final String entityGid);

}
