/*
 * Operations on the sub-table data and relation entities attached to a dynamic entity, located
 * through the entity's class id and type id, with an optional depth for loading.
 */
package com.syrotro.necp.component.genentity.entityrelation.context;

import com.syrotro.ecp.core.framework.domain.IDoMainContext;
import com.syrotro.necp.component.genentity.domain.model.IGenDynamicEntity;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;

import java.util.List;

public interface IGenDynamicRefEntityContext extends IDoMainContext {
		
	/**
	 * 加载子表数据
	 * @param dynamicEntity
	 * @param classId
	 * @param typeId
	 * @param level
	 */
	public void findSubTablesData(IGenDynamicEntity<?> dynamicEntity, String classId, String typeId, int level);
	
	
	/**
	 * Overload without depth; the next one takes a level, like the level argument of
	 * findSubTablesData.
	 */
	public void findEntityRelas(IGenDynamicEntity<?> dynamicEntity, String classId, String typeId);
	
	public void findEntityRelas(IGenDynamicEntity<?> dynamicEntity, String classId, String typeId, int level);
	
	/**
	 * 保存子表数据
	 * @param dynamicEntity
	 */
	public void saveSubTablesData(IGenDynamicEntity<?> dynamicEntity);
	
	/**
	 * 保存子表数据
	 * @param dynamicEntity
	 * @param classId
	 * @param typeId
	 */
	public void saveSubTablesData(IGenDynamicEntity<?> dynamicEntity, String classId, String typeId);
	
	/**
	 * 删除子表数据
	 * @param dynamicEntity
	 * @param classId
	 * @param typeId
	 */
	public void deleteSubTablesData(IGenDynamicEntity<?> dynamicEntity, String classId, String typeId);
	
	/**
	 * Takes a raw List of relation records for one configuration item; the element type is not
	 * declared, so the compiler cannot check what callers pass.
	 */
	public void saveEntityRelas(EntityItemVO entityItem, List entityRelations);
	
	public void deleteEntityRelas(EntityItemVO entityItem, List entityRelations);
	
}
