/*
 * REST endpoint offering a single GET operation, refreshhbm, which passes classId and typeId
 * unchanged to the manager context to rebuild that dynamic entity's mapping.
 */
package com.syrotro.necp.component.genentity.dynamic.service;

import com.syrotro.ecp.framework.rest.DynamicService;
import com.syrotro.necp.component.genentity.dynamic.context.IGenDynamicManagerContext;
import com.syrotro.necp.core.service.dcispec.EcpGetMapping;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/service/component/genentity/genDynamicManagerService")
@DynamicService
public class GenDynamicManagerService {

	@Autowired
	private IGenDynamicManagerContext genDynamicManagerContext;

	@EcpGetMapping("refreshhbm")
	public void refreshHBM(String classId,String typeId) {
	 this.genDynamicManagerContext.refreshHBM(classId,typeId);
	}

}
