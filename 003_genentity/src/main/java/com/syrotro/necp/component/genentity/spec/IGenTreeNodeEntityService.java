/*
 * Empty subtype of IGenEntityService with no methods of its own.
 */
package com.syrotro.necp.component.genentity.spec;

public interface IGenTreeNodeEntityService extends IGenEntityService{


}
