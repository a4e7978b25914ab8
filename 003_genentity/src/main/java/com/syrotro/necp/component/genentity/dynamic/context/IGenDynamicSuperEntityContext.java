/*
 * Domain context for dynamic super entities with Integer keys, adding one lookup to the generic
 * dynamic entity context. The lookup chooses its target with the entity gid and type gid, then
 * takes a list of instance gids and returns their id and name pairs.
 */
package com.syrotro.necp.component.genentity.dynamic.context;

import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.spec.IGenDynamicEntityContext;
import com.syrotro.necp.core.service.model.StrIdNameModel;

import java.util.List;

public interface IGenDynamicSuperEntityContext extends
		IGenDynamicEntityContext<GenDynamicSuperEntity, Integer>{
	
	/**
	 * 根据实体的Gid集合查询实体Id和实体名称。
	 *
	 * @param entityGid
	 * @param entityTypeGId
	 * @param gids 实体的Gid集合
	 * @return
	 */
	public List<StrIdNameModel> findStrIdNameList(String entityGid, String entityTypeGId, List<String> gids);

}
