/*
 * Pairs a feature-object lookup by entity type, organization and version with a batch lookup of
 * feature descriptions by gid.
 */
package com.syrotro.necp.component.genentity.feature.context;

import com.syrotro.necp.component.genentity.feature.domain.model.FeatureDescVO;
import com.syrotro.necp.component.genentity.feature.domain.model.FeatureObjectVO;

import java.util.List;

public interface IGenFeatureContext {
    List<FeatureObjectVO> findFeatureObjects(String entityTypeGid,String orgId,String version);
    List<FeatureDescVO> findFeatureDescs(List<String> featureGidList);
}
