/*
 * Spring repository for entity relation records with String gids. On top of the inherited DAO it
 * adds a lookup by owning entity and type, and a bulk delete by referenced entity and type.
 */
package com.syrotro.necp.component.genentity.entityrelation.dao;

import com.syrotro.necp.component.genentity.entityrelation.domain.model.EntityRelation;
import com.syrotro.necp.core.service.dataaccess.IGeneralGidCompleteDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface IEntityRelationDao extends
		IGeneralGidCompleteDao<EntityRelation, String> {

	/**
	 * Parameters are named gid and schemaGid, while the method name speaks of entity gid and
	 * entity type gid.
	 */
	List<EntityRelation> findByEntityGidAndEntityTypeGid(String gid,
                                                         String schemaGid);

	void deleteByRefEntityGidAndRefEntityTypeGid(String refEntityGid,
                                                 String refEntityTypeGid);

}
