/*
 * Transactional service for feature descriptions that treats a description, its optional
 * configuration record and its parameter rows as one unit. Saving converts the view object to a
 * persisted model, creates the configuration, saves the parameters, links the configuration key
 * and stamps creator and time. Loading reverses this by attaching the configuration and parameters
 * to the converted view. Deleting checks the creator and then removes all three parts. Queries go
 * to the description DAO, which picks an overload based on which filters are present.
 */
package com.syrotro.necp.component.genentity.features.impl.context;

import com.syrotro.ecp.service.tool.DateUtil;
import com.syrotro.necp.component.genentity.feature.domain.model.FeatureDescVO;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureConfigContext;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureDescContext;
import com.syrotro.necp.component.genentity.features.service.context.IFeatureParameterContext;
import com.syrotro.necp.component.genentity.features.service.dao.IFeatureDescDao;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureConfig;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureDesc;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureParameter;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;
import com.syrotro.necp.component.genentity.spec.GenEntityContext;
import com.syrotro.necp.component.genentity.tool.SpecificationUtils;
import com.syrotro.necp.component.genentity.trans.FeatureDescTransfer;
import com.syrotro.necp.core.service.function.Optional;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 特性描述
 **/
@Service
@Transactional
public class FeatureDescContext extends GenEntityContext<FeatureDesc, String, IFeatureDescDao> implements IFeatureDescContext {

    @Autowired
    private IFeatureConfigContext featureConfigContext;
    @Autowired
    private IFeatureParameterContext featureParameterContext;

    @Override
    protected FeatureDesc newModel() {
        return new FeatureDesc();
    }

 /**
  * Builds a fixed in-memory descriptor whose apiPath names the DemoYSFeature class; nothing is
  * read from the DAO.
  */
 public Optional<FeatureDesc> findByTest(String key){
        String classId = "0000";
        String typeId = "0000";
        FeatureDesc desc  = new FeatureDesc();
        desc.setClassId(classId);
        desc.setTypeId(typeId);
        desc.setApiPath("com.syrotro.necp.component.genentity.features.impl.context.DemoYSFeature");
        desc.setDesc("取数特性");
        String descGid = "123456789" ;
        desc.setGid(descGid);
        return Optional.of(desc);
 }

    public void saveVO(FeatureDescVO featureDescVO, String userId) {
        if (featureDescVO == null || StringUtils.isBlank(userId)){
            return;
        }
        //转型
        FeatureDescTransfer featureDescTransfer = new FeatureDescTransfer();
        FeatureDesc featureDesc = featureDescTransfer.toPO(featureDescVO);
        //处理特性参数配置
        FeatureConfig featureConfig = featureDescVO.getConfig();
        // The configuration must be created before its gid is copied to the description below,
        // because create assigns a UUID when the gid is blank.
        featureConfigContext.create(featureConfig);

        //处理特性描述详细项
        List<FeatureParameter> parameters = featureDescVO.getParameters();
        // Parameters with a blank descGid take the description's gid as converted from the view
        // object.
        featureParameterContext.saveList(parameters,featureDesc);
        //处理特性配置
        if (StringUtils.isBlank(featureDesc.getConfigId()) && featureConfig != null){
            featureDesc.setConfigId(featureConfig.getGid());
        }
        //处理公共信息
        if (featureDesc.getCreateTime() == null){
            featureDesc.setCreateTime(DateUtil.getCurrentSystemTime());
        }
        if (StringUtils.isBlank(featureDesc.getCreator())){
            featureDesc.setCreator(userId);
        }
        //保存描述
        save(featureDesc);
    }

    public FeatureDescVO findVO(String gid) {
        // A blank gid or an unknown description yields null rather than an empty view.
        if (StringUtils.isBlank(gid)){
            return null;
        }
        FeatureDesc featureDesc = this.find(gid).orElse(null);
        if (featureDesc == null){
            return null;
        }
        FeatureDescTransfer featureDescTransfer = new FeatureDescTransfer();
        FeatureDescVO featureDescVO = featureDescTransfer.toVO(featureDesc);
        //获取特性配置
        FeatureConfig featureConfig = null;
        // The configuration stays null when the description has no configId.
        if (StringUtils.isNotBlank(featureDesc.getConfigId())){
            featureConfig = featureConfigContext.find(featureDesc.getConfigId()).orElse(null);
        }
        featureDescVO.setConfig(featureConfig);
        //获取特性描述详细项
        List<FeatureParameter> parameters = featureParameterContext.findByDescGid(featureDesc.getGid());
        featureDescVO.setParameters(parameters);
        return featureDescVO;
    }

    public void deleteVO(String featureDescGid, String userId) {
        if (StringUtils.isBlank(featureDescGid) || StringUtils.isBlank(userId)){
            return;
        }
        Optional<FeatureDesc> featureDescOptional = this.find(featureDescGid);
        if (featureDescOptional == null || !featureDescOptional.isPresent()){
            return;
        }
        FeatureDesc featureDesc = featureDescOptional.get();
        // Only the creator may delete, and any other user gets a RuntimeException before anything
        // is removed. A blank argument or a missing description returns silently.
        if (!userId.equals(featureDesc.getCreator())){
            throw new RuntimeException("没有权限进行该操作。");
        }
        //删除features描述
        this.deleteByKey(featureDescGid);
        //删除特性配置
        if (StringUtils.isNotBlank(featureDesc.getConfigId())){
            featureConfigContext.deleteByKey(featureDesc.getConfigId());
        }
        //删除特性参数详情项
        featureParameterContext.deleteByDescGid(featureDescGid);
    }

    public List<FeatureDesc> findListByCondition(String name, FeaturesTypeEnum type, boolean publish, String userId) {
        List<FeatureDesc> result = null;
        // Four DAO overloads are chosen by which filters are present. For example, a blank name
        // with a null type uses findByCondition(publish, userId). A non-blank name with a type
        // passes the escaped name, type, publish and userId.
        if(StringUtils.isBlank(name)){
            if(type == null){
                result = this.getDao().findByCondition(publish,userId);
            }else{
                result = this.getDao().findByCondition(type,publish,userId);
            }
        }else{
            if(type == null){
                result = this.getDao().findByCondition(SpecificationUtils.escapeStr(name),publish,userId);
            }else{
                result= this.getDao().findByCondition(SpecificationUtils.escapeStr(name),type,publish,userId);
            }
        }
        return result;
    }

    public boolean isExistName(String name, String gid) {
        // A blank name or gid is reported as already existing, so a caller checking uniqueness
        // will reject it; otherwise the DAO count decides.
        if (StringUtils.isBlank(name) || StringUtils.isBlank(gid)) {
            return true;
        }
        return this.getDao().existName(name, gid) > 0 ;
    }

    public List<FeatureDesc> findByProjectId(String projectId) {
        return this.getDao().findByProjectId(projectId);
    }
}
