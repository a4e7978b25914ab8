/*
 * Read-write REST service for string-keyed dynamic entities; it requires an
 * IGenDynamicEntityContext and adds no members.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;

public class GenDynamicEntityService<M extends IGenDynamicEntity<String>, C extends IGenDynamicEntityContext<M, String>> extends GenDynamicRestService<M, String, C>
        implements IGenEntityService {

}
