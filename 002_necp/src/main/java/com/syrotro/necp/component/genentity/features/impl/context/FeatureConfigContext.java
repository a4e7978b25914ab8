/*
 * Transactional Spring service for feature configuration records, built on the generic flux entity
 * context. It supplies the empty model the base class instantiates and a create method that fills
 * in the key before saving.
 */
package com.syrotro.necp.component.genentity.features.impl.context;

import com.syrotro.ecp.service.tool.UuidUtil;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureConfigContext;
import com.syrotro.necp.component.genentity.features.service.dao.IFeatureConfigDao;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureConfig;
import com.syrotro.necp.component.genentity.spec.FluxGenEntityContext;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * model综合配置类，管理所有特性配置的配置项
 **/
@Service
@Transactional
public class FeatureConfigContext extends FluxGenEntityContext<FeatureConfig, String,  IFeatureConfigDao> implements IFeatureConfigContext {

    @Override
    protected FeatureConfig newModel() {
        return new FeatureConfig();
    }

    @Override
    public void create(FeatureConfig featureConfig) {
        // Null input is ignored. A blank gid is replaced with a new UUID, so callers such as the
        // description save path can read the key afterwards.
        if (featureConfig == null){
            return;
        }
        if (StringUtils.isBlank(featureConfig.getGid())){
            featureConfig.setGid(UuidUtil.newUUID());
        }
        save(featureConfig);

    }
}
