/*
 * String-keyed tree node entity exposed as both a dynamic model and a generic tree node; it
 * inherits all of its state and behaviour from the dynamic tree node base.
 */
package com.syrotro.necp.component.genentity.dynamic.domain;

import com.syrotro.ecp.framework.model.dynamic.IDynamicModel;
import com.syrotro.necp.component.genentity.domain.model.GenDynamicTreeNodeEntity;
import com.syrotro.necp.component.genentity.domain.model.IGenTreeNodeEntity;

public class GenDynamicSuperTreeNodeEntity extends GenDynamicTreeNodeEntity implements IDynamicModel,IGenTreeNodeEntity<String>{

	private static final long serialVersionUID = 178238192047050212L;
}
