/*
 * Role for generic entities, adding only the IGenEntityRole type.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.core.service.dcispec.Role;

public class GenEntityRole<Actor> extends Role<Actor> implements IGenEntityRole{
	

}
