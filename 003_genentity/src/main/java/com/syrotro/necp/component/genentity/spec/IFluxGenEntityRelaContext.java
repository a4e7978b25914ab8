package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.GenEntityRela;
import com.syrotro.necp.component.genentity.domain.model.IGenEntityRela;

import java.io.Serializable;
import java.util.List;

/**
 * 实体继承规范，项目构造数据服务的规范
 *
 * @param <M>
 * @param <ID>
 */
public interface IFluxGenEntityRelaContext<M extends IGenEntityRela<ID>, ID extends Serializable> extends IFluxGenEntityContext<M, ID> {

	/**
	 * 保存子级数据
	 * @param parentGid
	 * @param relaDatas
	 */
	void saveDatasByParentGid(String parentGid, List<GenEntityRela<String>> relaDatas);

	/**
	 * 删除子级数据
	 * @param parentGids
	 */
	void deleteByParentGidIn(List<String> parentGids);

	/**
	 * 删除parentGids，和relaName的数据
	 * @param parentGids
	 * @param relaName
	 */
	void deleteByParentGidInAndName(List<String> parentGids, String relaName);
	
	/**
	 * 保存
	 * @param datas
	 */
	void saveDatas(List<GenEntityRela<String>> datas);
	
	/**
	 * 根据父级GID查询子级
	 * @param parentGid
	 * @return
	 */
	List<M> findByParentGid(String parentGid);
	
	/**
	 * 根据父级GID查询子级
	 * @param parentGids
	 * @return
	 */
	List<M> findByParentGidIn(List<String> parentGids);
	
	/**
	 * 根据父级GID删除
	 * @param parentGid
	 */
	void deleteByParentGid(String parentGid);
	
}
