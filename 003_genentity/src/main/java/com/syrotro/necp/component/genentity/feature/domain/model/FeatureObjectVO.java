/*
 * Extends FeatureObject with an attached FeatureDescVO so a feature object and its description
 * travel together; featureDesc stays null until it is set.
 */
package com.syrotro.necp.component.genentity.feature.domain.model;

import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;

public class FeatureObjectVO extends FeatureObject {

    private static final long serialVersionUID = 7633983332275429091L;
    
    private FeatureDescVO featureDesc;

    public FeatureDescVO getFeatureDesc() {
        return featureDesc;
    }

    public void setFeatureDesc(FeatureDescVO featureDesc) {
        this.featureDesc = featureDesc;
    }

}
