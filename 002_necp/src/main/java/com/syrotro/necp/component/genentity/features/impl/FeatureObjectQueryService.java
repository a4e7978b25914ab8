package com.syrotro.necp.component.genentity.features.impl;

import com.syrotro.necp.component.genentity.features.service.IFeatureObjectQueryService;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureObjectContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;
import com.syrotro.necp.component.genentity.spec.GenEntityQueryService;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 为特定对象添加的特性 
 **/
@RestController
@RequestMapping("/query/necp/mapp/component/genentity/features/FeatureObjectQueryService")
public class FeatureObjectQueryService extends GenEntityQueryService<FeatureObject,IFeatureObjectContext> implements IFeatureObjectQueryService{
   	
}
