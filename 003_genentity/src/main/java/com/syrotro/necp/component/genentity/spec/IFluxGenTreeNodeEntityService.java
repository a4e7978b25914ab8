/*
 * Marker service for tree nodes that inherits everything from IFluxGenEntityService.
 */
package com.syrotro.necp.component.genentity.spec;

public interface IFluxGenTreeNodeEntityService extends IFluxGenEntityService{
	
}
