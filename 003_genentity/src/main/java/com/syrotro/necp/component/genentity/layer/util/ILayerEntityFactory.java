/*
 * Converts one data object into the layer entity used to rank it.
 */
package com.syrotro.necp.component.genentity.layer.util;

import com.syrotro.necp.component.genentity.layer.domain.model.ILayerEntity;

public interface ILayerEntityFactory<T> {

    ILayerEntity create(T data);

}
