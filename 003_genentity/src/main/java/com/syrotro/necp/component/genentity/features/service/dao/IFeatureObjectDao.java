/*
 * Repository for FeatureObject rows. Each finder is a Spring Data derived query whose method name
 * spells its where clause, and all finders start from classId and typeId equality.
 */
package com.syrotro.necp.component.genentity.features.service.dao;

import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;
import com.syrotro.necp.component.genentity.spec.IGenEntityDao;

import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Repository;

@Repository
public interface IFeatureObjectDao extends IGenEntityDao<FeatureObject, String> {
	public List<FeatureObject> findByClassIdAndTypeId(String classId, String typeId);
	/**
	 * Matches descGid against descIds with IN.
	 */
	public List<FeatureObject> findByClassIdAndTypeIdAndDescGidIn(String classId, String typeId, List<String> descIds);

	public List<FeatureObject> findByClassIdAndTypeIdAndDescGidAndSceneId(String classId, String typeId, String descGid,
																		  String sceneId);

	/**
	 * Derived delete that removes each row whose gid is in the list.
	 */
	void deleteByGidIn(List<String> gids);

	List<FeatureObject> findByClassIdAndTypeIdAndSceneId(String classId, String typeId, String sceneId);

	/**
	 * Matches scenes with IN over a Set, so duplicate scene ids collapse before the query runs.
	 */
	List<FeatureObject> findByClassIdAndTypeIdAndSceneIdIn(String classId, String typeId, Set<String> sceneIds);

	/**
	 * Compares level exactly, so rows left at the default -1 match only a -1 argument.
	 */
	List<FeatureObject> findByClassIdAndTypeIdAndLevel(String classId, String typeId, int level);

	public  List<FeatureObject> findByClassIdAndTypeIdAndDataId(String classId, String typeId,String dataId );

}
