/*
 * Query-side REST service for gid-keyed entities. It declares no members and inherits all
 * behaviour from GeneralQueryRestService under the IGenEntityQueryService marker.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenGidEntity;
import com.syrotro.necp.core.service.dcispec.GeneralQueryRestService;
import com.syrotro.necp.core.service.dcispec.IContext;

import java.io.Serializable;

public class FluxGenGidEntityQueryService<M extends IGenGidEntity<ID, OID>, C extends IContext<M, ID>, ID extends Serializable, OID extends Serializable>
        extends GeneralQueryRestService<M, ID, C> implements IGenEntityQueryService {

}
