package com.syrotro.necp.component.genentity.features.impl;

import com.syrotro.necp.component.genentity.features.service.IFeatureParameterQueryService;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureParameterContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureParameter;
import com.syrotro.necp.component.genentity.spec.GenEntityQueryService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 特性描述详细项 
 **/
@RestController
@RequestMapping("/query/necp/mapp/component/genentity/features/FeatureParameterQueryService")
public class FeatureParameterQueryService extends GenEntityQueryService<FeatureParameter,IFeatureParameterContext> implements IFeatureParameterQueryService{
   	
}
