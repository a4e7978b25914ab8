/*
 * Marks an entity as both a dynamic-property holder and a tree node.
 */
package com.syrotro.necp.component.genentity.domain.model;

import java.io.Serializable;

public interface IGenDynamicTreeNodeEntity<ID extends Serializable> extends IGenDynamicEntity<ID>, IGenTreeNodeEntity<ID> {
   
}
