/*
 * Base class for scene parameter data kept as String-keyed dynamic entities; each subclass must
 * supply the class id and type id of its scene.
 */
package com.syrotro.necp.component.genentity.dynamic.domain;

import com.syrotro.necp.component.genentity.domain.model.GenDynamicEntity;

public abstract class AbstractSceneParamDataModel extends GenDynamicEntity<String> {
    
    private static final long serialVersionUID = -5000142132066781244L;
    
    public abstract String getSceneClassId();
    
    public abstract String getSceneTypeId();
}
