/*
 * REST service for gid entities with a second id type; all endpoints come unchanged from
 * GeneralRestService.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenGidEntity;
import com.syrotro.necp.core.service.dcispec.GeneralRestService;
import com.syrotro.necp.core.service.dcispec.IContext;

import java.io.Serializable;

public class GenGidEntityService<M extends IGenGidEntity<ID, OID>,C extends IContext<M, ID>,ID extends Serializable,OID extends Serializable>
	extends GeneralRestService<M, ID,C> implements IGenGidEntityService {
}
