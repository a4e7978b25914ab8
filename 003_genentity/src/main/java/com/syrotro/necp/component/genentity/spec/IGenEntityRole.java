/*
 * Empty subtype of IRole that declares no methods of its own.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.core.service.dcispec.IRole;

public interface IGenEntityRole extends IRole{

}
