/*
 * Pairs an item's layer level with the identifier of that item.
 */
package com.syrotro.necp.component.genentity.layer.domain.model;

public interface ILayerEntity extends ILayerLevel {

    String getLayerEntityId();

}
