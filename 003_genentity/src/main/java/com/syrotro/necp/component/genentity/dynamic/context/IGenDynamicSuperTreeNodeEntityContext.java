package com.syrotro.necp.component.genentity.dynamic.context;

import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperTreeNodeEntity;
import com.syrotro.necp.component.genentity.spec.IGenDynamicEntityContext;

import java.util.List;

public interface IGenDynamicSuperTreeNodeEntityContext extends
		IGenDynamicEntityContext<GenDynamicSuperTreeNodeEntity, String>{

	/**
	 * 根据停用标识按照Code升序查询
	 *
	 * @param entityGid    实体领域模型Id
	 * @param entityTypeGId    实体领域模型类型Id
	 * @param includeStop 未停用  true:包括停用数据 ，false:包括非停用数据
	 * @return
	 */
	public List<GenDynamicSuperTreeNodeEntity> findIncludeStop(String entityGid, String entityTypeGId,
			boolean includeStop);
	
	/**
	 * 根据id，保存实体的领域模型
	 *
	 * @param entityGid  实体领域模型Id
	 * @param entityTypeGId   实体领域模型类型Id
	 * @param jsonString  实体的JSON串
	 */
	public void save(String entityGid, String entityTypeGId, String jsonString);
	
	/**
	 * 保存根节点下的实体列表
	 *
	 * @param entityGid  实体领域模型Id
	 * @param entityTypeGId   实体领域模型类型Id
	 * @param jsonString 实体列表的JSON串
	 */
	public void saveList(String entityGid, String entityTypeGId, String jsonString);
	
	/**
	 * 根据父节点id，所属的实体模型及类型查询该分组下的子节点
	 *
	 * @param entityGid  实体领域模型Id
	 * @param entityTypeGId   实体领域模型类型Id
	 * @param superEntityGid 上级id
	 * @return 子节点列表
	 */
	public List<GenDynamicSuperTreeNodeEntity> findTreeNodesIncludeStop(String entityGid, String entityTypeGId, String superEntityGid);
	
	/**
	 * 查询没有停用的所有叶子节点
	 *
	 * @param entityGid    实体领域模型Id
	 * @param entityTypeGId    实体领域模型类型Id
	 * @return
	 */
	public List<GenDynamicSuperTreeNodeEntity> findLeafNotStop(String entityGid, String entityTypeGId);
}
