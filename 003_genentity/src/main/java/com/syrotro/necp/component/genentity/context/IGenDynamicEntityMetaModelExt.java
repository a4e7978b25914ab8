/*
 * Contract with one method that returns a list of PropertyMetaData entries.
 */
package com.syrotro.necp.component.genentity.context;

import com.syrotro.ecp.service.entity.PropertyMetaData;

import java.util.List;

public interface IGenDynamicEntityMetaModelExt {

    public List<PropertyMetaData> getFixPropList();

}
