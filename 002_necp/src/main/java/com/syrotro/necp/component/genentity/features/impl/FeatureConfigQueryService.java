package com.syrotro.necp.component.genentity.features.impl;

import com.syrotro.necp.component.genentity.features.service.IFeatureConfigQueryService;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureConfigContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureConfig;
import com.syrotro.necp.component.genentity.spec.FluxGenEntityQueryService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * model综合配置类，管理所有特性配置的配置项 
 **/
@RestController
@RequestMapping("/query/necp/mapp/component/genentity/features/FeatureConfigQueryService")
public class FeatureConfigQueryService extends FluxGenEntityQueryService<FeatureConfig,IFeatureConfigContext> implements IFeatureConfigQueryService{
   	
}
