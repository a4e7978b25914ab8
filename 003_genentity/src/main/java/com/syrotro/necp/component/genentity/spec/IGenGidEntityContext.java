/*
 * Types IContext to IGenGidEntity models and declares no methods; OID appears only in M's bound.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenGidEntity;
import com.syrotro.necp.core.service.dcispec.IContext;

import java.io.Serializable;

public interface IGenGidEntityContext<M extends IGenGidEntity<ID, OID>, ID extends Serializable, OID extends Serializable> extends IContext<M, ID> {


}
