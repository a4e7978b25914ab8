/*
 * Converts between view objects and persistence objects, singly or as lists.
 */
package com.syrotro.necp.component.genentity.spec;

import java.util.List;

public interface IEntityTransfer<VO,PO> {
	PO toPO(VO vo);
	VO toVO (PO po);
	List<VO> toVO (List<PO> pos);  
	List<PO> toPO (List<VO> vos);
	
}
