/*
 * Transactional service for feature objects, the records that attach a feature description to a
 * class and type. Lookups can be narrowed further by data id, scene, description or level. Most
 * methods pass their arguments straight to a DAO finder. The scene lookup can widen a query to
 * include the common scene. The key-based lookup and delete build a JPA Criteria predicate over
 * the concatenated classId and typeId columns.
 */
package com.syrotro.necp.component.genentity.features.impl.context;

import org.apache.commons.collections.CollectionUtils;
import com.syrotro.necp.component.genentity.context.EntityContext;
import com.syrotro.necp.component.genentity.domain.cons.SceneConDef;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureObjectContext;
import com.syrotro.necp.component.genentity.features.service.dao.IFeatureObjectDao;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureObject;
import com.syrotro.necp.component.genentity.spec.GenEntityContext;
import com.syrotro.necp.core.service.dcispec.annotation.EventSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 为特定对象添加的特性
 **/
@Service
@Transactional
@EntityContext(classId = "necp.featureobject", typeId = "featureobject")
@EventSource
public class FeatureObjectContext extends GenEntityContext<FeatureObject, String, IFeatureObjectDao> implements IFeatureObjectContext {

    @Override
    protected FeatureObject newModel() {
        return new FeatureObject();
    }

    @Override
    public List<FeatureObject> findFeaturesByEntityType(String classId, String typeId) {
        return this.getDao().findByClassIdAndTypeId(classId, typeId);
    }

    /**
     * Narrows the class and type lookup to a single data record.
     */
    public List<FeatureObject> findFeatures(String classId, String typeId, String dataId) {
        return this.getDao().findByClassIdAndTypeIdAndDataId(classId, typeId, dataId);
    }


    public List<FeatureObject> findFeaturesByEntityTypeAndDescIds(String classId, String typeId, List<String> descIds) {
        return this.getDao().findByClassIdAndTypeIdAndDescGidIn(classId, typeId, descIds);
    }


    public List<FeatureObject> findFeaturesByEntityType(String classId,String typeId,String sceneId) {
        return this.getDao().findByClassIdAndTypeIdAndSceneId(classId, typeId,sceneId);
    }

    /**
     * 查询指定场景的特性，sceneId非空且不是公共场景时一并查询公共场景的特性
     */
    public List<FeatureObject> findFeaturesWithCommonScene(String classId, String typeId, String sceneId) {
        // A blank sceneId is passed to the DAO unchanged, so only features stored with that same
        // value match.
        if(StringUtils.isBlank(sceneId) || sceneId == SceneConDef.COMMON_SCENE){
            return this.getDao().findByClassIdAndTypeIdAndSceneId(classId, typeId,sceneId);
        }else{
            // For any other scene, the query matches either that scene or the common scene. The
            // set holds a single entry if both ids are equal.
            Set<String> sceneIdSet = new HashSet<>();
            sceneIdSet.add(SceneConDef.COMMON_SCENE);
            sceneIdSet.add(sceneId);
        return this.getDao().findByClassIdAndTypeIdAndSceneIdIn(classId, typeId, sceneIdSet);
        }
    }

    public List<FeatureObject> findFeaturesByEntityType(String classId,String typeId,String descGid,String sceneId) {
        return this.getDao().findByClassIdAndTypeIdAndDescGidAndSceneId(classId, typeId,descGid,sceneId);
    }

    /**
     * Deletes, in one DAO call, every feature object whose gid is in the list.
     */
    public void deleteByGidIn(List<String> gids) {
        this.getDao().deleteByGidIn(gids);
    }

    public  void deleteByClassIdTypeIdKey(List<String> classIdTypeIdKey){
        // Deletion takes two steps: load the matching objects through the concatenated-key
        // predicate, then delete them by gid. A null or empty key list stops here, because the
        // lookup returns null.
        List<FeatureObject> fos = findByClassIdTypeIdKey(classIdTypeIdKey);
        if (CollectionUtils.isEmpty(fos)){
            return;
        }
        List<String> gids = new ArrayList<>();
        for (FeatureObject fo : fos){
            gids.add(fo.getGid());
        }
        deleteByGidIn(gids);
    }

    public List<FeatureObject> findByClassIdTypeIdKey(List<String> classIdTypeIdKey) {
     // Returns null, not an empty list, for a null or empty key list.
     if( CollectionUtils.isEmpty(classIdTypeIdKey)){
         return null;
     }
     return this.getDao().findAll( getClassIdTypeIdKeyInSpe(classIdTypeIdKey) );
    }

    /**
     * 按 classId 与 typeId 拼接后的键进行 in 查询
     */
    private Specification<FeatureObject> getClassIdTypeIdKeyInSpe(final List<String> classIdTypeIdKey){
        return new Specification<FeatureObject>() {
            @Override
            public Predicate toPredicate(Root<FeatureObject> root, CriteriaQuery<?> criteriaquery, CriteriaBuilder criteriabuilder) {
                // Each key must be classId immediately followed by typeId with no separator, so
                // classId "ab" and typeId "cd" match the key "abcd". The in-list comes from the
                // final parameter captured when the specification is built.
                Expression<String> classId=root.get("classId");
                Expression<String> typeId=root.get("typeId");
                return criteriabuilder.concat(classId,typeId).in(classIdTypeIdKey);
            }
        };
    }

    public List<FeatureObject> findFeaturesByEntityTypeAndLevel(String classId, String typeId, int level) {
        return this.getDao().findByClassIdAndTypeIdAndLevel( classId,  typeId, level);
    }

}
