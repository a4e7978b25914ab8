/*
 * Service layer for generic dynamic entity rows keyed by an Integer gid, built on the
 * GenDynamicEntityContext base. The add, save, saveModel, update, addList and saveList paths first
 * replace a negative gid with a value drawn from a sequence named after the entity's class and
 * type, then hand the model to the base class. The delete paths first load the stored row with its
 * sub-tables through findOrNewWithSub. When that row is not new, they pass it to the reference
 * entity context to remove sub-table and related rows before the base delete runs.
 */
package com.syrotro.necp.component.genentity.dynamic.context;

import com.syrotro.ecp.core.framework.model.DataModelState;
import com.syrotro.ecp.service.dataaccess.SequenceGenerator;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.component.genentity.dynamic.dao.IGenDynamicSuperEntityDao;
import com.syrotro.necp.component.genentity.dynamic.domain.GenDynamicSuperEntity;
import com.syrotro.necp.component.genentity.entityrelation.context.IGenDynamicRefEntityContext;
import com.syrotro.necp.component.genentity.meta.util.GenDynamicMetaModelUtil;
import com.syrotro.necp.component.genentity.spec.GenDynamicEntityContext;
import com.syrotro.necp.core.service.model.StrIdNameModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class GenDynamicSuperEntityContext
		extends
		GenDynamicEntityContext<GenDynamicSuperEntity, Integer, IGenDynamicSuperEntityDao>
		implements IGenDynamicSuperEntityContext {

	@Autowired
	private IGenDynamicRefEntityContext genDynamicRefEntityContext;

	public GenDynamicSuperEntityContext() {
		// Switches on the inherited fireEvent flag for every instance of this context.
		this.fireEvent = true;
	}

	@Override
	protected GenDynamicSuperEntity newModel() {
		return new GenDynamicSuperEntity();
	}

	@Override
	public long update(GenDynamicSuperEntity model) {
		// A non-null result means the gid was negative and was replaced by a sequence value; a
		// zero or positive gid passes through unchanged.
		Integer gid = getGid(model);
		if (gid != null) {
			model.setGid(gid);
		}
		return super.update(model);
	}

	@Override
	public void add(GenDynamicSuperEntity model) {
		Integer gid = getGid(model);
		if (gid != null) {
			model.setGid(gid);
		}
		super.add(model);
	}

	@Override
	public void save(GenDynamicSuperEntity model) {
		Integer gid = getGid(model);
		if (gid != null) {
			model.setGid(gid);
		}
		super.save(model);
	}

	@Override
	public void saveList(List<GenDynamicSuperEntity> modelList) {
		for (GenDynamicSuperEntity model : modelList) {
			Integer gid = getGid(model);
			if (gid != null) {
				model.setGid(gid);
			}
		}
		super.saveList(modelList);
	}

	@Override
	public long addList(List<GenDynamicSuperEntity> modelList) {
		for (GenDynamicSuperEntity model : modelList) {
			Integer gid = getGid(model);
			if (gid != null) {
				model.setGid(gid);
			}
		}
		return super.addList(modelList);
	}

	@Override
	public long delete(GenDynamicSuperEntity model) {
		// Children are removed before the base delete, so the main row is deleted only after its
		// sub-table rows are gone.
		deleteSubTables(model.getEntityName(), model.getGid());
		return super.delete(model);
	}

	@Override
	public long deleteList(List<GenDynamicSuperEntity> modelList) {
		// 子表行也经此删除（实体名含"."，如dc_demo_order.LINES），子表行没有自己的子表，不查找
		for (Object model : modelList) {
			// String.valueOf turns a null entity name into the text "null", which has no dot, so
			// such a row still reaches deleteSubTables. For example, "dc_demo_order" is checked
			// for sub-tables, while "dc_demo_order.LINES" is skipped.
			if (model instanceof GenDynamicSuperEntity && String.valueOf(((GenDynamicSuperEntity) model).getEntityName()).indexOf(".") == -1) {
				deleteSubTables(((GenDynamicSuperEntity) model).getEntityName(), ((GenDynamicSuperEntity) model).getGid());
			}
		}
		return super.deleteList(modelList);
	}

	@Override
	public long deleteByKey(String classId, String typeId, Integer key) {
		deleteSubTables(GenDynamicMetaModelUtil.getEntityName(classId, typeId), key);
		return super.deleteByKey(classId, typeId, key);
	}

	@Override
	public void deleteByKeys(String classId, String typeId, List<Integer> keys) {
		for (Integer key : keys) {
			// The entity name is recomputed for each key, and each key triggers its own load and
			// sub-table delete before the base bulk delete.
			deleteSubTables(GenDynamicMetaModelUtil.getEntityName(classId, typeId), key);
		}
		super.deleteByKeys(classId, typeId, keys);
	}

	/**
	 * 删除主实体前，删除其已存的子表行及关联行
	 */
	private void deleteSubTables(String entityName, Integer gid) {
		String classId = GenDynamicMetaModelUtil.getClassId(entityName);
		String typeId = GenDynamicMetaModelUtil.getTypeId(entityName);
		// findOrNewWithSub returns an Optional, and a missing row becomes null here. When the row
		// is missing or its state is new, no sub-table delete happens.
		GenDynamicSuperEntity stored = findOrNewWithSub(classId, typeId, gid).orElse(null);
		if (stored != null && !DataModelState.isNew(stored.getModelState())) {
			genDynamicRefEntityContext.deleteSubTablesData(stored, classId, typeId);
		}
	}

	/**
	 * gid为负数时，按实体名称从序列生成新的gid，否则返回null
	 */
	private Integer getGid(GenDynamicSuperEntity model) {
		// Only a negative gid triggers generation. For example, gid -1 whose entity name parses to
		// class A and type B draws from sequence "A#B_GID", while gid 0 or 5 returns null and is
		// kept as is. An empty entity name also returns null, leaving the negative gid in place.
		if (model.getGid() < 0) {
			String entityName = model.getEntityName();
			if (StringUtil.isNotEmpty(entityName)) {
				String classId = GenDynamicMetaModelUtil.getClassId(entityName);
				String typeId = GenDynamicMetaModelUtil.getTypeId(entityName);
				return this.getGid(classId, typeId);
			}
		}
		return null;
	}

	@Override
	public Integer saveModel(GenDynamicSuperEntity model) {
		Integer gid = getGid(model);
		if (gid != null) {
			model.setGid(gid);
		}
		return super.saveModel(model);
	}

	private Integer getGid(String classId, String typeId) {
		// The key classId + "#" + typeId + "_GID" gives each class/type pair its own counter. The
		// long result is turned into text and parsed as an int, so a sequence value above
		// Integer.MAX_VALUE makes Integer.parseInt throw NumberFormatException.
		long maxGid = SequenceGenerator.getSequence(classId + "#" + typeId
				+ "_GID");
		String id = String.valueOf(maxGid);
		if (id != null && id.length() > 0) {
			return Integer.parseInt(id);
		}
		return -1;
	}

	public List<StrIdNameModel> findStrIdNameList(String classId, String typeId,
			List<String> gids) {
		// Delegates to the base findFullDcStrIdNameList, with the gids passed as strings.
		return super.findFullDcStrIdNameList(classId, typeId, gids);
	}



}
