/*
 * Exposes the integer layer level of an item that can be layered.
 */
package com.syrotro.necp.component.genentity.layer.domain.model;

public interface ILayerLevel {

    int getLevel();

}
