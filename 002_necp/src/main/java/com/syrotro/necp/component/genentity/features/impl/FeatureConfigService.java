package com.syrotro.necp.component.genentity.features.impl;

import com.syrotro.necp.component.genentity.features.service.IFeatureConfigService;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureConfigContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureConfig;
import com.syrotro.necp.component.genentity.spec.FluxGenEntityService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * model综合配置类，管理所有特性配置的配置项 
 **/
@RestController
@RequestMapping("/service/necp/mapp/component/genentity/features/FeatureConfig")
public class FeatureConfigService extends FluxGenEntityService<FeatureConfig,IFeatureConfigContext> implements IFeatureConfigService{

   	
}
