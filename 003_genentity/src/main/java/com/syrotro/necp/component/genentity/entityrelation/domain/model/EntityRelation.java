/*
 * Persists one directed link from an entity to an entity it references, identified on each side by
 * an entity gid and an entity type gid, optionally scoped to an organization. Each link row goes
 * to NECP_TS_EF_ENTITY_RELATION, and a composite index on ENTITY_GID plus ENTITY_TYPE_GID serves
 * lookups from the referencing side.
 */
package com.syrotro.necp.component.genentity.entityrelation.domain.model;

import com.syrotro.necp.core.service.model.GeneralModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

/**
 * 实体关系实体类
 */
@Entity
@Table(name = "NECP_TS_EF_ENTITY_RELATION",
		indexes={@Index(name="IND_NECP_ENTITY_RELATION",columnList="ENTITY_GID, ENTITY_TYPE_GID")})
public class EntityRelation extends GeneralModel {

	private static final long serialVersionUID = 8507779339361310573L;
	/**
	 * 实体之间关系GID
	 */
	private String gid;
	/**
	 * 实体Gid
	 */
	private String entityGid;
	/**
	 * 实体类型gid
	 */
	private String entityTypeGid;
	/**
	 * 被引用实体Gid
	 */
	private String refEntityGid;
	/**
	 * 被引用实体类型gid
	 */
	private String refEntityTypeGid;
	/**
	 * 组织Id
	 */
	private String orgId;
	
	// Because @Id is placed on a getter, JPA uses property access for this entity, so any new
	// mapping annotation belongs on a getter, not on a field.
	@Id
	@Column(name = "GID", nullable = false, length = 36)
	public String getGid() {
		return gid;
	}
	
	public void setGid(String gid) {
		this.gid = gid;
	}
	
	// ENTITY_GID and ENTITY_TYPE_GID make up the declared index, so queries that filter on both
	// can use it.
	@Column(name = "ENTITY_GID", nullable = false, length = 36)
	public String getEntityGid() {
		return entityGid;
	}
	
	public void setEntityGid(String entityGid) {
		this.entityGid = entityGid;
	}
	
	@Column(name = "ENTITY_TYPE_GID", nullable = false, length = 36)
	public String getEntityTypeGid() {
		return entityTypeGid;
	}
	
	public void setEntityTypeGid(String entityTypeGid) {
		this.entityTypeGid = entityTypeGid;
	}
	
	// The referenced side is not indexed here.
	@Column(name = "REF_ENTITY_GID", nullable = false, length = 36)
	public String getRefEntityGid() {
		return refEntityGid;
	}
	
	public void setRefEntityGid(String refEntityGid) {
		this.refEntityGid = refEntityGid;
	}
	
	@Column(name = "REF_ENTITY_TYPE_GID", nullable = false, length = 36)
	public String getRefEntityTypeGid() {
		return refEntityTypeGid;
	}
	
	public void setRefEntityTypeGid(String refEntityTypeGid) {
		this.refEntityTypeGid = refEntityTypeGid;
	}
	
	// ORGID is the only nullable column, so a relation may carry no organization.
	@Column(name = "ORGID", nullable = true, length = 36)
	public String getOrgId() {
		return orgId;
	}
	
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	
}
