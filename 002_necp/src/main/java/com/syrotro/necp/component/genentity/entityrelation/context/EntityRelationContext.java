/*
 * Groups one entity's relation records by referenced entity type, and deletes relations by their
 * referenced entity, in both cases through the DAO supplied by the generic context base. The
 * class-level @Transactional runs each public method in a Spring transaction.
 */
package com.syrotro.necp.component.genentity.entityrelation.context;

import com.syrotro.necp.component.genentity.entityrelation.dao.IEntityRelationDao;
import com.syrotro.necp.component.genentity.entityrelation.domain.model.EntityRelation;
import com.syrotro.necp.core.service.dcispec.GeneralContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class EntityRelationContext extends GeneralContext<EntityRelation, String, IEntityRelationDao> implements IEntityRelationContext {

	@Override
	public Map<String, List<EntityRelation>> findByGidAndTypeGid(String gid, String typeGid) {
		Map<String,List<EntityRelation>> relationMap = new HashMap<String,List<EntityRelation>>();
		List<EntityRelation> entityRelationList = getDao().findByEntityGidAndEntityTypeGid(gid, typeGid);
		// A null or empty DAO result gives an empty map, never null.
		if(CollectionUtils.isNotEmpty(entityRelationList)){
			for(EntityRelation entityRelation : entityRelationList){
				String refTypeGid = entityRelation.getRefEntityTypeGid();
				// Each list is created on first use for its referenced type and keeps the DAO
				// order. For example, r1, r2 and r3 with ref types A, B and A give {A=[r1,r3],
				// B=[r2]}.
				List<EntityRelation> tmpEntityRelations = relationMap.get(refTypeGid);
				if(tmpEntityRelations == null){
					tmpEntityRelations = new ArrayList<EntityRelation>();
					relationMap.put(refTypeGid, tmpEntityRelations);
				}
				tmpEntityRelations.add(entityRelation);
			}
		}
		return relationMap;
	}

	@Override
	public void deleteByRefEntityGidAndRefEntityTypeGid(String refEntityGid, String refEntityTypeGid) {
		getDao().deleteByRefEntityGidAndRefEntityTypeGid(refEntityGid, refEntityTypeGid);
	}

}
