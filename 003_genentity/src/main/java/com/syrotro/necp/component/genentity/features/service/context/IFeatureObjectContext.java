/*
 * Narrows IGenEntityContext to FeatureObject entities keyed by String. Each lookup starts from a
 * classId and typeId pair and then narrows by level, description gid, scene, data id or key lists;
 * bulk deletes go by gid or by key.
 */
package com.syrotro.necp.component.genentity.features.service.context;

import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;
import com.syrotro.necp.component.genentity.spec.IGenEntityContext;

import java.util.List;

public interface IFeatureObjectContext extends IGenEntityContext<FeatureObject, String> {
	
	/**
	 * The overloads differ by arity: two arguments, three adding sceneId, and four adding descGid
	 * before sceneId. Check argument order when picking one.
	 */
	public List<FeatureObject> findFeaturesByEntityType(String classId, String typeId);
	
	public List<FeatureObject> findFeaturesByEntityTypeAndLevel(String classId, String typeId, int templateLevel);
	
	public List<FeatureObject> findFeaturesByEntityType(String classId, String typeId,String descGid ,String sceneId);
	
	public void deleteByGidIn(List<String> gids);
	
	public List<FeatureObject> findFeaturesByEntityType(String classId, String typeId, String sceneId);
	
	/**
	 * Takes the same kind of classIdTypeIdKeys list as deleteByClassIdTypeIdKey, so several keys
	 * are handled per call.
	 */
	public List<FeatureObject> findByClassIdTypeIdKey(List<String> classIdTypeIdKeys );
	
	/**
	 * Has the same three-string signature as the scene overload of findFeaturesByEntityType, so
	 * the compiler cannot catch a call to the wrong one.
	 */
	public List<FeatureObject> findFeaturesWithCommonScene(String classId, String typeId, String sceneId);
	
	public List<FeatureObject> findFeaturesByEntityTypeAndDescIds(String classId, String typeId, List<String> descIds);
	
	public  List<FeatureObject> findFeatures(String classId, String typeId,String dataId);
	public void deleteByClassIdTypeIdKey(List<String> classIdTypeIdKeys );

}
