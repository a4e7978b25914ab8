/*
 * Declares what a generic entity context adds to IContext: reading entities scoped by a classId
 * and typeId pair, filtered by condition lists and optionally paged or counted, loading or
 * creating one by id, and saving or deleting entities along with sub-lists tied to an EntityItemVO
 * or a name.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.ecp.core.framework.model.ItemCondition;
import com.syrotro.necp.component.genentity.domain.model.IGenEntity;
import com.syrotro.necp.component.genentity.meta.domain.model.EntityItemVO;
import com.syrotro.necp.component.genentity.tool.GenItemCondition;
import com.syrotro.necp.core.service.dcispec.IContext;
import com.syrotro.necp.core.service.dcispec.PageModel;

import java.io.Serializable;
import java.util.List;

public interface IGenEntityContext<M extends IGenEntity<ID>, ID extends Serializable> extends IContext<M, ID> {

	public M findOrNewWithSub(String classId, String typeId, ID id);

	public Class<?> getModelClass();

	public List<M> findByConditions(String classId, String typeId, List<ItemCondition> conditions);

	public List<M> findPageByConditions(String classId, String typeId, List<ItemCondition> conditions, int page, int pageSize);

	/**
	 * Unlike the overloads around it, this one takes GenItemCondition instead of ItemCondition and
	 * no classId or typeId.
	 */
	public List<M> findPageByCondition(List<GenItemCondition> conditions, int page, int rows);

	public List<M> findPageByCondition(String classId, String typeId, List<GenItemCondition> conditions, int page, int rows);

	/**
	 * Returns a PageModel bounded only by maxRows, with no page number.
	 */
	public PageModel<M> findOnePageByConditions(String classId, String typeId, List<ItemCondition> conditions, int maxRows);

	public long findCountByConditions(String classId, String typeId, List<ItemCondition> conditions);

	public M findOrNew(String classId, String typeId, ID id);

	public M saveReturn(M entity);

	/**
	 * The model comes in as a String and only its ID comes back, unlike saveReturn.
	 */
	public ID saveModel(String classId, String typeId, String modelStr);

	public void saveListByItem(EntityItemVO item, List<M> subList);

	public void deleteWithSub(String classId, String typeId, ID id);

	public void deleteSubList(String classId, String typeId, String name, List<M> oldList);

	public void deleteListByItem(EntityItemVO item, List<M> oldList);

}
