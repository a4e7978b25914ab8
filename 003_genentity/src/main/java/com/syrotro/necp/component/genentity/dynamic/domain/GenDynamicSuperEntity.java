/*
 * Integer-keyed dynamic entity that also serves as a dynamic model.
 */
package com.syrotro.necp.component.genentity.dynamic.domain;

import com.syrotro.ecp.framework.model.dynamic.IDynamicModel;
import com.syrotro.necp.component.genentity.domain.model.GenDynamicEntity;

public class GenDynamicSuperEntity extends GenDynamicEntity<Integer> implements IDynamicModel{

	private static final long serialVersionUID = 3116077880813072222L;
	
    public GenDynamicSuperEntity() {
        // Seeds the gid with -1, so a new instance has a non-null Integer id before a real one is
        // assigned.
        this.setGid(-1);
    }

}
