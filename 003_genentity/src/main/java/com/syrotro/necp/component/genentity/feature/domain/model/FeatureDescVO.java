/*
 * Describes one feature to the generated-entity layer: its API and REST endpoints, JavaScript
 * model, events and path, parameters and configuration, classification, visibility and publication
 * flags, and audit fields. It is a plain mutable holder. Each accessor reads or assigns its field
 * directly, with no validation, defaulting or copying. FeatureObjectVO attaches an instance
 * through its featureDesc property, so a feature object can carry its description.
 */
package com.syrotro.necp.component.genentity.feature.domain.model;

import com.syrotro.necp.component.genentity.domain.model.GenDynamicObjectEntity;
import com.syrotro.necp.component.genentity.domain.model.IGenOrbitEntity;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureConfig;
import com.syrotro.necp.component.genentity.features.service.domain.model.FeatureParameter;
import com.syrotro.necp.component.genentity.features.service.types.FeaturesTypeEnum;

import java.util.Date;
import java.util.List;

public class FeatureDescVO extends GenDynamicObjectEntity implements IGenOrbitEntity<String> {
    private static final long serialVersionUID = 1L;
    /**
     * apiPath and restUrl are independent strings, and nothing here derives one from the other.
     */
    private String apiPath;

    /**
     * entityOnly is a Boolean, so this returns null when it was never set, and unboxing that into
     * a boolean throws NullPointerException.
     */
    public Boolean getEntityOnly() {
        return entityOnly;
    }

    public void setEntityOnly(Boolean entityOnly) {
        this.entityOnly = entityOnly;
    }

    private String classId;

    private String configId;

    private String desc;

    private String name;

    private List<FeatureParameter> parameters;
    private String restUrl;

    private FeaturesTypeEnum type;

    /**
     * typeId is a separate string from the type enum, and nothing here keeps the two in agreement.
     */
    private String typeId ;

    private String imageId ;

    /**
     * Defaults to false, as do publish, hide and instantiateOnBind, because primitive flags cannot
     * be left unset.
     */
    private boolean builtIn = false;

    private boolean publish = false;

    private String projectId;

    private String creator;

    private Date createTime ;

    private String modifier ;
    private Date lastTime ;

    /**
     * configId and config are set independently, so setting one does not update the other.
     */
    private FeatureConfig config;

    private String jsModelName ;

    private List<String> events ;

    private String vipAddress ;

    private String contextPath ;
    private String mutualGroup ;
    private boolean hide;
    private boolean instantiateOnBind;
    /**
     * This is the only flag that defaults to true, so a description built without calling
     * setSupportDev reports low-code support.
     */
    private boolean supportDev = true; //配置是否支持低码开发
    /**
     * Boolean rather than boolean, which leaves null as a third state distinct from false.
     */
    private Boolean sceneOnly;//是否只允许在场景中注册

    private  Boolean entityOnly;

    private List<String> jsEvents;

    private String jsPath;

    public String getApiPath() {
        return this.apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public String getRestUrl() {
        return this.restUrl;
    }

    public void setRestUrl(String restUrl) {
        this.restUrl = restUrl;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String newDesc) {
        this.desc = newDesc;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object, and
     * setParameters likewise keeps the caller's list instead of copying it.
     */
    public List<FeatureParameter> getParameters() {
        return this.parameters;
    }

    public void setParameters(List<FeatureParameter> parameters) {
        this.parameters = parameters;
    }

    public FeatureConfig getConfig() {
        return this.config;
    }

    public void setConfig(FeatureConfig config) {
        this.config = config;
    }

    /**
     * Returns null until setType is called, since no default type is assigned.
     */
    public FeaturesTypeEnum getType() {
        return this.type;
    }

    public void setType(FeaturesTypeEnum newType) {
        this.type = newType;
    }

    public String getImageId() {
        return this.imageId;
    }

    public void setImageId(String newImageId) {
        this.imageId = newImageId;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }

    public void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCreator() {
        return this.creator;
    }

    public void setCreator(String newCreator) {
        this.creator = newCreator;
    }

    /**
     * Returns the stored Date, which is mutable, so a caller that changes it alters this
     * description's createTime.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date newCreateTime) {
        this.createTime = newCreateTime;
    }

    public String getModifier() {
        return this.modifier;
    }

    public void setModifier(String newModifier) {
        this.modifier = newModifier;
    }

    /**
     * The same Date sharing applies to lastTime.
     */
    public Date getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(Date newLastTime) {
        this.lastTime = newLastTime;
    }

    public String getClassId() {
        return this.classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getConfigId() {
        return this.configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getJsModelName() {
        return jsModelName;
    }

    public void setJsModelName(String jsModelName) {
        this.jsModelName = jsModelName;
    }

    public List<String> getEvents() {
        return events;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    public String getVipAddress() {
        return vipAddress;
    }

    public void setVipAddress(String vipAddress) {
        this.vipAddress = vipAddress;
    }

    public String getContextPath() {
        return contextPath;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public String getMutualGroup() {
        return mutualGroup;
    }

    public void setMutualGroup(String mutualGroup) {
        this.mutualGroup = mutualGroup;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isInstantiateOnBind() {
        return instantiateOnBind;
    }

    public void setInstantiateOnBind(boolean instantiateOnBind) {
        this.instantiateOnBind = instantiateOnBind;
    }

    public boolean isSupportDev() {
        return supportDev;
    }

    public void setSupportDev(boolean supportDev) {
        this.supportDev = supportDev;
    }

    /**
     * Can return null, so check it before unboxing, as with getEntityOnly.
     */
    public Boolean getSceneOnly() {
        return sceneOnly;
    }

    public void setSceneOnly(Boolean sceneOnly) {
        this.sceneOnly = sceneOnly;
    }

    public List<String> getJsEvents() {
        return jsEvents;
    }

    /**
     * Stores the given list reference as is, like setParameters and setEvents.
     */
    public void setJsEvents(List<String> jsEvents) {
        this.jsEvents = jsEvents;
    }

    public String getJsPath() {
        return jsPath;
    }

    public void setJsPath(String jsPath) {
        this.jsPath = jsPath;
    }
}
