/*
 * Gives IGenEntityCommonContext implementations a base on GeneralContext in which every method
 * that returns a value answers null and every void method does nothing. A subclass gets real
 * behaviour only by overriding a method.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.necp.component.genentity.domain.model.IGenEntity;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.core.service.dataaccess.IGeneralGidCompleteDao;
import com.syrotro.necp.core.service.dcispec.GeneralContext;

import java.io.Serializable;
import java.util.List;

/**
 * Entity 相关 Context 的公共基类，接口方法均为空实现。
 */
public abstract class GenEntityCommonContext<VO extends IGenEntity<ID>, PO extends IGenEntity<ID>, ID extends Serializable, DAO extends IGeneralGidCompleteDao<PO, ID>> 
							extends GeneralContext<PO, ID, DAO> implements IGenEntityCommonContext<VO, PO, ID>{

	/**
	 * Callers that use the returned class have to cope with null until a subclass overrides this
	 * method.
	 */
	public Class<?> getModelClass() {
		return null;
	}

	public PO findOrNewWithSub(String classId, String typeId, ID gid) {
		return null;
	}

	public ID saveModel(String classId, String typeId, String modelStr) {
		return null;
	}

	public PO saveReturn(PO vo) {
		return null;
	}

	/**
	 * The delete and save-list methods are no-ops, so calls to them return normally without
	 * touching any data.
	 */
	public void deleteWithSub(String classId, String typeId, ID gid) {
	}

	public void deleteListByItem(EntityItemVO item, List<PO> objVoList) {		
	}

	public void deleteSubList(String classId, String typeId, String voSuperCode,
			List<PO> subList) {
	}

	public void saveListByItem(EntityItemVO item, List<PO> value) {		
	}

	@Override
	public List<PO> findPageByConditions(String classId,
			String typeId, List<ItemCondition> conditions, int pageIndex,
			int pageSize) {
		return null;
	}
	
}
