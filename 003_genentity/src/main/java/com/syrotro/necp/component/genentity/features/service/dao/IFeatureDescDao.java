/*
 * Repository for FeatureDesc rows. Its four findByCondition overloads share one visibility rule
 * and differ only in whether they apply the name filter, the type filter, both or neither.
 * existName supports duplicate-name checks, and findByProjectId is derived from its method name.
 */
package com.syrotro.necp.component.genentity.features.service.dao;

import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;
import com.syrotro.necp.component.genentity.spec.IGenEntityDao;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface IFeatureDescDao extends IGenEntityDao<FeatureDesc, String> {

	/**
	 * Name is a contains match (like %name%) and type is an exact match. Visibility keeps rows
	 * whose publish equals the flag, plus unpublished rows created by userId. With isPublish true
	 * and userId u1, the query returns all published rows and u1's unpublished ones. With false,
	 * the rule collapses to every unpublished row, whoever created it.
	 */
	@Query("select u from FeatureDesc u where u.name like (%:name%) and u.type = :type "
			+ "and (u.publish = :publish or (u.creator = :userId and u.publish = false))")
	public List<FeatureDesc> findByCondition(@Param("name")String name,@Param("type")FeaturesTypeEnum types,
			@Param("publish")boolean isPublish,@Param("userId")String userId);
		
	/**
	 * Same visibility rule, without the name filter.
	 */
	@Query("select u from FeatureDesc u where u.type = :type "
			+ "and (u.publish = :publish or (u.creator = :userId and u.publish = false))")
	public List<FeatureDesc> findByCondition(@Param("type")FeaturesTypeEnum types,
			@Param("publish")boolean isPublish,@Param("userId")String userId);
	
	/**
	 * Same visibility rule, without the type filter.
	 */
	@Query("select u from FeatureDesc u where u.name like (%:name%) "
			+ "and (u.publish = :publish or (u.creator = :userId and u.publish = false))")
	public List<FeatureDesc> findByCondition(@Param("name")String name,@Param("publish")boolean isPublish,
			@Param("userId")String userId);
	
	/**
	 * Visibility rule alone; the OR is the whole where clause, so it needs no outer brackets.
	 */
	@Query("select u from FeatureDesc u where u.publish = :publish or (u.creator = :userId and u.publish = false)")
	public List<FeatureDesc> findByCondition(@Param("publish")boolean isPublish,@Param("userId")String userId);
	
	/**
	 * Counts rows with this name whose gid differs from the given one, so an entity kept under its
	 * own name does not clash with itself; zero means the name is free.
	 */
	@Query("select count(gid) from FeatureDesc u where u.name = :name and u.gid <> :gid")
	public int existName(@Param("name") String name, @Param("gid")String gid);

	/**
	 * Spring Data derives this query from the method name and matches projectId exactly.
	 */
	List<FeatureDesc> findByProjectId(String projectId);
}
