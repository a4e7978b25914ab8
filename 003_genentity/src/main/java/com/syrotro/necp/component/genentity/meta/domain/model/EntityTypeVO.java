package com.syrotro.necp.component.genentity.meta.domain.model;

import com.syrotro.ecp.framework.model.dynamic.IDynamicModel;
import com.syrotro.necp.component.genentity.domain.model.GenDynamicObjectEntity;
import com.syrotro.necp.component.genentity.meta.domain.type.EntityModelType;
import com.syrotro.necp.component.genentity.meta.domain.type.ObjectSourceType;
import com.syrotro.necp.component.genentity.meta.domain.type.ObjectType;
import com.syrotro.necp.component.genentity.meta.domain.type.OperateType;
import com.syrotro.necp.component.genentity.meta.domain.type.StorageType;
import com.syrotro.necp.component.genentity.version.domain.type.PublishStatus;

import java.util.Date;
import java.util.List;

public class EntityTypeVO extends GenDynamicObjectEntity implements IDynamicModel {
  private static final long serialVersionUID = 5272311741822693028L;
  private String caption;
  private String classGid;
  private String javaName;// javaName
  private String classId;
  private String typeId;// 实体类标识
  private String description;
  private StorageType storageType;// 存储类型
  private String tableName;// 表名
  private ObjectType objectType;// 对象类型
  private EntityModelType entityModelType;// 模型类型
  private boolean createBO;
  private boolean createPO;
  private boolean createVO;
  private boolean dcEntity;
  private boolean fullDcEntity;
  private String orgtypecode;
  private String createunit;
  private boolean stoped;
  private boolean publishStatus;
  private PublishStatus publishType;
  private String curVersion;// 当前版本
  private boolean locked = false;
  private boolean orBitModel = false;
  private List<EntityItemVO> items;// 属性集
  private List<EntityFormatVO> formats;// 格式集
  private String projectId;
  private String domainId;
  private String creator;
  private String creatorName;
  private List<EntityTypeAuditRelaVO> auditRelaVOs;
  private boolean idName;
  private boolean idNameExt;
  private Date createTime;
  private String mlSourceGid;
  private String mlSourceClassId;
  private String mlSourceTypeId;
  private String memo;
  private List<EntityAttrVO> entityAttrVOs;
  private int level = -1;
  private OperateType operateType;
  private String referenceModelVersion;//引用模型版本号
  private ObjectSourceType objSource;// 创建组件类型
  private String upperTypeid;
  
	
  
  /**
   * @return the upperTypeid
   */
  public String getUpperTypeid() {
  	return upperTypeid;
  }





  /**
   * @param upperTypeid the upperTypeid to set
   */
  public void setUpperTypeid(String upperTypeid) {
  	this.upperTypeid = upperTypeid;
  }





  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public String getClassId() {
    return classId;
  }

  public void setClassId(String classId) {
    this.classId = classId;
  }

  public String getTypeId() {
    return typeId;
  }

  /**
   * @return the javaName
   */
  public String getJavaName() {
    return javaName;
  }

  /**
   * @param javaName the javaName to set
   */
  public void setJavaName(String javaName) {
    this.javaName = javaName;
  }

  public void setTypeId(String typeId) {
    this.typeId = typeId;
  }

  public List<EntityItemVO> getItems() {
    return items;
  }

  public void setItems(List<EntityItemVO> items) {
    this.items = items;
  }

  public List<EntityFormatVO> getFormats() {
    return formats;
  }

  public void setFormats(List<EntityFormatVO> formats) {
    this.formats = formats;
  }

  public String getClassGid() {
    return classGid;
  }

  public void setClassGid(String classGid) {
    this.classGid = classGid;
  }

  /**
   * @return the storageType
   */
  public StorageType getStorageType() {
    return storageType;
  }

  /**
   * @param storageType the storageType to set
   */
  public void setStorageType(StorageType storageType) {
    this.storageType = storageType;
  }

  /**
   * @return the tableName
   */
  public String getTableName() {
    return tableName;
  }

  /**
   * @param tableName the tableName to set
   */
  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  /**
   * @return the objectType
   */
  public ObjectType getObjectType() {
    return objectType;
  }

  /**
   * @param objectType the objectType to set
   */
  public void setObjectType(ObjectType objectType) {
    this.objectType = objectType;
  }

  /**
   * @return the createBO
   */
  public boolean isCreateBO() {
    return createBO;
  }

  /**
   * @param createBO the createBO to set
   */
  public void setCreateBO(boolean createBO) {
    this.createBO = createBO;
  }

  /**
   * @return the createPO
   */
  public boolean isCreatePO() {
    return createPO;
  }

  /**
   * @param createPO the createPO to set
   */
  public void setCreatePO(boolean createPO) {
    this.createPO = createPO;
  }

  /**
   * @return the createVO
   */
  public boolean isCreateVO() {
    return createVO;
  }

  /**
   * @param createVO the createVO to set
   */
  public void setCreateVO(boolean createVO) {
    this.createVO = createVO;
  }

  /**
   * @return the orgtypecode
   */
  public String getOrgtypecode() {
    return orgtypecode;
  }

  /**
   * @param orgtypecode the orgtypecode to set
   */
  public void setOrgtypecode(String orgtypecode) {
    this.orgtypecode = orgtypecode;
  }

  /**
   * @return the createunit
   */
  public String getCreateunit() {
    return createunit;
  }

  /**
   * @param createunit the createunit to set
   */
  public void setCreateunit(String createunit) {
    this.createunit = createunit;
  }

  /**
   * @return the stoped
   */
  public boolean isStoped() {
    return stoped;
  }

  /**
   * @param stoped the stoped to set
   */
  public void setStoped(boolean stoped) {
    this.stoped = stoped;
  }

  /**
   * @return the publishStatus
   */
  @Deprecated
  public boolean getPublishStatus() {
    return publishStatus;
  }

  /**
   * @param publishStatus the publishStatus to set
   */
  @Deprecated
  public void setPublishStatus(boolean publishStatus) {
    this.publishStatus = publishStatus;
  }

  /**
   * @return the publishType
   */
  public PublishStatus getPublishType() {
    return publishType;
  }

  /**
   * @param publishType the publishType to set
   */
  public void setPublishType(PublishStatus publishType) {
    this.publishType = publishType;
  }

  /**
   * @return the curVersion
   */
  public String getCurVersion() {
    return curVersion;
  }

  /**
   * @param curVersion the curVersion to set
   */
  public void setCurVersion(String curVersion) {
    this.curVersion = curVersion;
  }

  /**
   * @return the dcEntity
   */
  public boolean isDcEntity() {
    return dcEntity;
  }

  /**
   * @param dcEntity the dcEntity to set
   */
  public void setDcEntity(boolean dcEntity) {
    this.dcEntity = dcEntity;
  }

  /**
   * @return the fullDcEntity
   */
  public boolean isFullDcEntity() {
    return fullDcEntity;
  }

  /**
   * @param fullDcEntity the fullDcEntity to set
   */
  public void setFullDcEntity(boolean fullDcEntity) {
    this.fullDcEntity = fullDcEntity;
  }

  /**
   * @return the locked
   */
  public boolean isLocked() {
    return locked;
  }

  /**
   * @param locked the locked to set
   */
  public void setLocked(boolean locked) {
    this.locked = locked;
  }
  
  public boolean isOrBitModel() {
    return orBitModel;
  }

  public void setOrBitModel(boolean orBitModel) {
    this.orBitModel = orBitModel;
  }

  /**
   * @return the projectId
   */
  public String getProjectId() {
    return projectId;
  }

  /**
   * @param projectId the projectId to set
   */
  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }

  /**
   * @return the auditRelaVOs
   */
  public List<EntityTypeAuditRelaVO> getAuditRelaVOs() {
    return auditRelaVOs;
  }

  /**
   * @param auditRelaVOs the auditRelaVOs to set
   */
  public void setAuditRelaVOs(List<EntityTypeAuditRelaVO> auditRelaVOs) {
    this.auditRelaVOs = auditRelaVOs;
  }

  /**
   * @return the entityModelType
   */
  public EntityModelType getEntityModelType() {
    return entityModelType;
  }

  /**
   * @param entityModelType the entityModelType to set
   */
  public void setEntityModelType(EntityModelType entityModelType) {
    this.entityModelType = entityModelType;
  }

  /**
   * @return the idName
   */
  public boolean isIdName() {
    return idName;
  }

  /**
   * @param idName the idName to set
   */
  public void setIdName(boolean idName) {
    this.idName = idName;
  }

  /**
   * @return the idNameExt
   */
  public boolean isIdNameExt() {
    return idNameExt;
  }

  /**
   * @param idNameExt the idNameExt to set
   */
  public void setIdNameExt(boolean idNameExt) {
    this.idNameExt = idNameExt;
  }

  /**
   * @return the domainId
   */
  public String getDomainId() {
    return domainId;
  }

  /**
   * @param domainId the domainId to set
   */
  public void setDomainId(String domainId) {
    this.domainId = domainId;
  }

  /**
   * @return the creator
   */
  public String getCreator() {
    return creator;
  }

  /**
   * @param creator the creator to set
   */
  public void setCreator(String creator) {
    this.creator = creator;
  }

  /**
   * @return the creatorName
   */
  public String getCreatorName() {
    return creatorName;
  }

  /**
   * @param creatorName the creatorName to set
   */
  public void setCreatorName(String creatorName) {
    this.creatorName = creatorName;
  }

  /**
   * @return the createTime
   */
  public Date getCreateTime() {
    return createTime;
  }

  /**
   * @param createTime the createTime to set
   */
  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }

  /**
   * @return the mlSourceGid
   */
  public String getMlSourceGid() {
    return mlSourceGid;
  }

  /**
   * @param mlSourceGid the mlSourceGid to set
   */
  public void setMlSourceGid(String mlSourceGid) {
    this.mlSourceGid = mlSourceGid;
  }

  /**
   * @return the mlSourceClassId
   */
  public String getMlSourceClassId() {
    return mlSourceClassId;
  }

  /**
   * @param mlSourceClassId the mlSourceClassId to set
   */
  public void setMlSourceClassId(String mlSourceClassId) {
    this.mlSourceClassId = mlSourceClassId;
  }

  /**
   * @return the mlSourceTypeId
   */
  public String getMlSourceTypeId() {
    return mlSourceTypeId;
  }

  /**
   * @param mlSourceTypeId the mlSourceTypeId to set
   */
  public void setMlSourceTypeId(String mlSourceTypeId) {
    this.mlSourceTypeId = mlSourceTypeId;
  }

  /**
   * @return the memo
   */
  public String getMemo() {
    return memo;
  }

  /**
   * @param memo the memo to set
   */
  public void setMemo(String memo) {
    this.memo = memo;
  }

  /**
   * @return the entityAttrVOs
   */
  public List<EntityAttrVO> getEntityAttrVOs() {
    return entityAttrVOs;
  }

  /**
   * @param entityAttrVOs the entityAttrVOs to set
   */
  public void setEntityAttrVOs(List<EntityAttrVO> entityAttrVOs) {
    this.entityAttrVOs = entityAttrVOs;
  }

  /**
   * @return the level
   */
  public int getLevel() {
    return level;
  }

  /**
   * @param level the level to set
   */
  public void setLevel(int level) {
    this.level = level;
  }

  /**
   * @return the operateType
   */
  public OperateType getOperateType() {
    return operateType;
  }

  /**
   * @param operateType the operateType to set
   */
  public void setOperateType(OperateType operateType) {
    this.operateType = operateType;
  }
  
  /**
   * @return the referenceModelVersion
   */
  public String getReferenceModelVersion() {
    return referenceModelVersion;
  }

  /**
   * @param referenceModelVersion the referenceModelVersion to set
   */
  public void setReferenceModelVersion(String referenceModelVersion) {
    this.referenceModelVersion = referenceModelVersion;
  }

	public ObjectSourceType getObjSource() {
		return objSource;
	}

	public void setObjSource(ObjectSourceType objSource) {
		this.objSource = objSource;
	}
}
