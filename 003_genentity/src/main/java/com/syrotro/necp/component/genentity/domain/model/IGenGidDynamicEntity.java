/*
 * GID-keyed contract for dynamic properties, iteration over entries and an entity name. Unlike
 * IGenDynamicEntity, it does not declare getDynamicProperties, though GenGidDynamicEntity provides
 * it.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.function.Optional;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public interface IGenGidDynamicEntity<ID extends Serializable , OID extends Serializable> extends IGenGidEntity<ID, OID> {
    <T> Optional<T> get(String name);
    <T> void set(String name, T value);
    public Iterator<Map.Entry<String, Object>> iterator();
    public String getEntityName();
    public void setEntityName(String entityName);
}
