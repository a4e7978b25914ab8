/*
 * Repository base for relation rows keyed by parentGid and name, declared in Spring Data's
 * derived-query naming so each method finds or deletes by those properties; NoRepositoryBean keeps
 * this base from becoming a bean itself.
 */
package com.syrotro.necp.component.genentity.spec;

import java.io.Serializable;
import java.util.List;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface IGenEntityRelaDao<M, ID extends Serializable>  extends IGenEntityDao<M, ID> {

	public List<M> findByParentGidAndName(String parentGid, String name);


	public List<M> findByParentGid(String parentGid);


	public List<M> findByParentGidIn(List<String> parentGids);


	public void deleteByParentGidIn(List<String> parentGids);

	public void deleteByParentGidInAndName(List<String> parentIds, String name);

	public void deleteByParentGid(String parentGid);

}
