/*
 * Service layer for dynamic tree-node entities keyed by String ids, built on
 * GenDynamicTreeNodeEntityContext with its own qualified DAO. The query methods turn a class id
 * and a type id into an entity name and pass it to DAO finders that either include or exclude
 * stopped nodes. The save methods take JSON. Each parsed row that lacks an entity name gets the
 * one derived from the ids. Rows marked NEW go to the base save path, rows marked MODIFY go to the
 * base update path, and rows in any other state are dropped without error.
 */
package com.syrotro.necp.component.genentity.dynamic.context;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.core.framework.model.DataModelState;
import com.syrotro.ecp.service.tool.JSONUtil;
import com.syrotro.necp.component.genentity.dynamic.dao.IGenDynamicSuperTreeNodeEntityDao;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperTreeNodeEntity;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.spec.GenDynamicTreeNodeEntityContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GenDynamicSuperTreeNodeEntityContext
		extends
		GenDynamicTreeNodeEntityContext<GenDynamicSuperTreeNodeEntity, String, IGenDynamicSuperTreeNodeEntityDao>
		implements IGenDynamicSuperTreeNodeEntityContext {

	/**
	 * The qualifier picks the tree-node DAO bean by name, and getDao exposes this field.
	 */
	@Autowired
	@Qualifier("genDynamicSuperTreeNodeEntityDao")
	private IGenDynamicSuperTreeNodeEntityDao dao;

	public GenDynamicSuperTreeNodeEntityContext() {
		this.fireEvent = true;
	}

	@Override
	public IGenDynamicSuperTreeNodeEntityDao getDao() {
		return dao;
	}

	@Override
	protected GenDynamicSuperTreeNodeEntity newModel() {
		return new GenDynamicSuperTreeNodeEntity();
	}

	public List<GenDynamicSuperTreeNodeEntity> findIncludeStop(String classId,
			String typeId, boolean isIncludeStop) {
		String entityName = this.getEntityName(classId, typeId);
		// true returns every tree node of the entity; false asks the DAO only for nodes whose stop
		// flag is false.
		if (isIncludeStop) {
			return this.getDao().findAllTreeNode(entityName);
		} else {
			return this.getDao().findByStop(entityName, false);
		}

	}

	public List<GenDynamicSuperTreeNodeEntity> findTreeNodesIncludeStop(
			String classId, String typeId, String treeNodeId) {
		String entityName = this.getEntityName(classId, typeId);
		return this.getDao().findTreeNodesIncludeStop(entityName, treeNodeId);
	}

	public List<GenDynamicSuperTreeNodeEntity> findLeafNotStop(String classId,
			String typeId) {
		String entityName = this.getEntityName(classId, typeId);
		return this.getDao()
				.findLeafStop(entityName, false);
	}

	private String getEntityName(String classId, String typeId) {
		// If either id is null the entity name is null, and callers pass that null straight on to
		// the DAO.
		String entityName = null;
		if (classId != null && typeId != null) {
			entityName = GenDynamicMetaModelUtil.getEntityName(classId, typeId);
		}
		return entityName;
	}

	public void save(String classId, String typeId, String jsonString) {
		GenDynamicSuperTreeNodeEntity model = JSONUtil
				.fromJsonString(jsonString, newModel().getClass());
		if (model != null) {
			// An entity name already present in the JSON takes priority over the one derived from
			// classId and typeId.
			if (model.getEntityName() == null) {
				model.setEntityName(getEntityName(classId, typeId));
			}
			// 4: 新增，8: 修改
			if (model.getModelState() == DataModelState.NEW) {
				super.save(model);
			} else if (model.getModelState() == DataModelState.MODIFY) {
				super.update(model);
			}
		}
	}

	public void saveList(String classId, String typeId, String jsonString) {

		@SuppressWarnings("unchecked")
		List<JSONObject> jsons = (List<JSONObject>) JSONUtil.fromJsonString(
				jsonString, List.class);
		if (CollectionUtils.isNotEmpty(jsons)) {
			List<GenDynamicSuperTreeNodeEntity> addList = new ArrayList<>();
			List<GenDynamicSuperTreeNodeEntity> modifyList = new ArrayList<>();
			String entityName = getEntityName(classId, typeId);
			for (JSONObject json : jsons) {
				GenDynamicSuperTreeNodeEntity model = JSONUtil
						.fromJsonString(json.toJSONString(),
								GenDynamicSuperTreeNodeEntity.class);
				if (model.getEntityName() == null) {
					model.setEntityName(entityName);
				}
				// 4: 新增，8: 修改
				if (model.getModelState() == DataModelState.NEW) {
					addList.add(model);
				} else if (model.getModelState() == DataModelState.MODIFY) {
					modifyList.add(model);
				}
			}
			// 批量处理
			if (CollectionUtils.isNotEmpty(addList)) {
				super.saveList(addList);
			}
			if (CollectionUtils.isNotEmpty(modifyList)) {
				super.updateList(modifyList);
			}
		}

	}
}
