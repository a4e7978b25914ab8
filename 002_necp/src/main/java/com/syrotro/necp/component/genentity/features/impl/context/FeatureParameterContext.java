/*
 * Transactional service for feature parameter rows, each linked to a feature description through
 * descGid. Its batch save splits incoming rows by model state into deletions and upserts. Its
 * lookup and delete by description gid treat a blank gid as no match.
 */
package com.syrotro.necp.component.genentity.features.impl.context;

import com.syrotro.ecp.core.framework.model.DataModelState;
import com.syrotro.ecp.service.tool.UuidUtil;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureParameterContext;
import com.syrotro.necp.component.genentity.features.service.dao.IFeatureParameterDao;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureParameter;
import com.syrotro.necp.component.genentity.spec.GenEntityContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 特性描述详细项
 **/
@Service
@Transactional
public class FeatureParameterContext extends GenEntityContext<FeatureParameter, String, IFeatureParameterDao> implements IFeatureParameterContext {


    @Override
    protected FeatureParameter newModel() {
        return new FeatureParameter();
    }

    @Override
    public void saveList(List<FeatureParameter> parameters, FeatureDesc featureDesc) {
        // Nothing happens for a null or empty list or a missing description.
        if (CollectionUtils.isEmpty(parameters) || featureDesc == null){
            return;
        }
        List<FeatureParameter> deleteList = new ArrayList<>();
        List<FeatureParameter> saveList = new ArrayList<>();
        for (FeatureParameter parameter : parameters){
           // Rows marked as deleted are removed as given, without their gid or descGid being
           // filled.
           if (DataModelState.isDelete(parameter.getModelState())){
               deleteList.add(parameter);
               continue;
           }
           // The remaining rows get a new UUID and the description's gid when those are blank, so
           // new rows link to their parent; values already set are kept.
           if (StringUtils.isBlank(parameter.getGid())){
               parameter.setGid(UuidUtil.newUUID());
           }
           if (StringUtils.isBlank(parameter.getDescGid())){
               parameter.setDescGid(featureDesc.getGid());
           }
           saveList.add(parameter);
        }
        // Saves run before deletes, both through the base class batch methods.
        saveList(saveList);
        deleteList(deleteList);
    }

    @Override
    public List<FeatureParameter> findByDescGid(String descGid) {
        if (StringUtils.isBlank(descGid)){
            // A blank descGid returns null instead of an empty list.
            return null;
        }
        return this.getDao().findByDescGid(descGid);
    }

    @Override
    public void deleteByDescGid(String descGid) {
       if (StringUtils.isBlank(descGid)){
           return;
       }
       this.getDao().deleteByDescGid(descGid);
    }

    public List<FeatureParameter> findByDescGidIn(List<String> featureDescIds) {
        return this.getDao().findByDescGidIn(featureDescIds);
    }
}
