/*
 * Extends the generic entity context with relation records grouped by parent gid: finding or
 * deleting by one parent or a list of parents, optionally narrowed by name, and saving batches.
 * The save methods take GenEntityRela with String ids, whatever ID this context is typed with.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.GenEntityRela;
import com.syrotro.necp.component.genentity.domain.model.IGenEntityRela;

import java.io.Serializable;
import java.util.List;

public interface IGenEntityRelaContext<M extends IGenEntityRela<ID>, ID extends Serializable> extends IGenEntityContext<M, ID>{

	public void deleteByParentGid(String parentGid);
	public List<M> findByParentGid(String parentId);
	public List<M> findByParentGidIn(List<String> parentIds);
	public void saveDatas(List<GenEntityRela<String>> relas);

	public void deleteByParentGidIn(List<String> parentIds);

	public void deleteByParentGidInAndName(List<String> parentIds, String name);

	public void saveDatasByParentGid(String parentId, List<GenEntityRela<String>> datas);

}
