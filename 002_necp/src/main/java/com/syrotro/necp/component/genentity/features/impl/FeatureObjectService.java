/*
 * REST controller for feature-object records that inherits the generic service operations for
 * FeatureObject. It adds one lookup endpoint, which passes its two parameters straight to the
 * injected context's findFeaturesByEntityType.
 */
package com.syrotro.necp.component.genentity.features.impl;

import com.syrotro.ecp.framework.rest.DynamicService;
import com.syrotro.necp.component.genentity.features.service.IFeatureObjectService;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureObjectContext;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;
import com.syrotro.necp.component.genentity.spec.GenEntityService;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 为特定对象添加的特性 
 **/
@DynamicService
@RestController
@RequestMapping("/service/genentity/features/FeatureObjectService")
public class FeatureObjectService extends GenEntityService<FeatureObject,IFeatureObjectContext> implements IFeatureObjectService{

   	
   	/**
   	 * Spring binds classId and typeId from request parameters of the same names. The result lists
   	 * every feature object stored for that class and type pair.
   	 */
   	@RequestMapping("findByClassIdAndType")
   	@ResponseBody
   	public List<FeatureObject> findByClassIdAndType(String classId, String typeId){
   		return getContext().findFeaturesByEntityType(classId,typeId);
   	}
}
