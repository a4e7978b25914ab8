/*
 * Contract for entities with name-keyed dynamic properties, an entity name and iteration over
 * entries. GenDynamicEntity implements it with upper-cased keys and a dc_-prefixed name.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.function.Optional;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public interface IGenDynamicEntity<ID extends Serializable> extends IGenEntity<ID> {
    <T> Optional<T> get(String name);

    <T> void set(String name, T value);
    
    public Map<String, Object> getDynamicProperties();
    
    public Iterator<Map.Entry<String, Object>> iterator();
    
    public String getEntityName();
    
    public void setEntityName(String entityName);
}
