package com.syrotro.necp.component.genentity.features.impl;

import com.syrotro.necp.component.genentity.features.service.IFeatureParameterService;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureParameterContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureParameter;
import com.syrotro.necp.component.genentity.spec.GenEntityService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 特性描述详细项 
 **/
@RestController
@RequestMapping("/service/necp/mapp/component/genentity/features/FeatureParameterService")
public class FeatureParameterService extends GenEntityService<FeatureParameter,IFeatureParameterContext> implements IFeatureParameterService{

   	
}
