package com.syrotro.necp.component.genentity.features.impl;

import com.syrotro.necp.component.genentity.features.service.IFeatureDescService;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureDescContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;
import com.syrotro.necp.component.genentity.spec.GenEntityService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 特性描述 
 **/
@RestController
@RequestMapping("/service/necp/mapp/component/genentity/features/FeatureDescService")
public class FeatureDescService extends GenEntityService<FeatureDesc,IFeatureDescContext> implements IFeatureDescService{

   	
}
