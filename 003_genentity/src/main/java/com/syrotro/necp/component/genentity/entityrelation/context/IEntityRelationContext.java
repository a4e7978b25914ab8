/*
 * Domain context for String-keyed entity relation records. It adds a lookup that collects the
 * relations of one entity under a schema and returns them as lists grouped under String keys, and
 * a bulk delete by referenced entity and type.
 */
package com.syrotro.necp.component.genentity.entityrelation.context;

import com.syrotro.necp.component.genentity.entityrelation.domain.model.EntityRelation;
import com.syrotro.necp.core.service.dcispec.IContext;

import java.util.List;
import java.util.Map;

public interface IEntityRelationContext  extends IContext<EntityRelation,String>{
	
	/**
	 * 根据实体id和schema的id查询所有的关系
	 * 
	 * @param gid
	 * @param schemaGid
	 * @return
	 */
	public Map<String, List<EntityRelation>> findByGidAndTypeGid(String gid,
			String schemaGid);
	

	/**
	 * 根据关系实体id和schema id 删除所有关系
	 * @param refEntityGid
	 * @param refEntityTypeGid
	 */
	public void deleteByRefEntityGidAndRefEntityTypeGid(String refEntityGid,
			String refEntityTypeGid);
	
}
