package com.syrotro.necp.component.genentity.features.impl;

import com.syrotro.necp.component.genentity.features.service.IFeatureDescQueryService;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureDescContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;
import com.syrotro.necp.component.genentity.spec.GenEntityQueryService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 特性描述 
 **/
@RestController
@RequestMapping("/query/necp/mapp/component/genentity/features/FeatureDescQueryService")
public class FeatureDescQueryService extends GenEntityQueryService<FeatureDesc,IFeatureDescContext> implements IFeatureDescQueryService{
   	
}
