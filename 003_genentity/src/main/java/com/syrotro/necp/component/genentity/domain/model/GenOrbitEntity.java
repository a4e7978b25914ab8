/*
 * Base without the dynamic property map that records the creator, the modifier and their times
 * next to the business state. The user names are 128-character columns filled through the setters.
 * Hibernate generates the creation time on insert, and the last time on insert and on every
 * update.
 */
package com.syrotro.necp.component.genentity.domain.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * 本模型用于数据实体对象的自动生成
 * 不具备动态字段，记录创建者、创建时间、修改者、最后修改时间
 * GenOrbitEntity extended from GenEntity<br>
 */
@MappedSuperclass
public class GenOrbitEntity<ID extends Serializable> extends GenEntity<ID> implements IGenOrbitEntity<ID>,IGenEntityState {
	private static final long serialVersionUID = 1L;
	
    private int state;
    @Override
    @Column(name = "F_BIZSTATE", nullable = false, columnDefinition = "INT default 0")
    public int getBizState() {
        return state;
    }
    @Override
    public void setBizState(int newstate) {
        this.state = newstate;
    }
	
    private String creator;
    private Date createTime;
    private String modifier;
    private Date lastTime;
    
    @Column(name="S_CREATOR", length=128)
    public String getCreator() {
        return creator;
    }

    public void setCreator(String newcreator) {
        this.creator = newcreator;
    }

    /**
     * updatable=false leaves this column out of UPDATE statements, so the creation time written at
     * insert is kept.
     */
    @Column(name="S_CREATE_TIME", updatable=false)
    @Temporal(TemporalType.TIMESTAMP)
    @CreationTimestamp
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date newcreateTime) {
        this.createTime = newcreateTime;
    }

    @Column(name="S_MODIFIER", length=128)
    public String getModifier() {
        return modifier;
    }

    public void setModifier(String newModifier) {
        this.modifier = newModifier;
    }

    /**
     * Hibernate sets this value when the row is inserted or updated, replacing any value set by
     * hand.
     */
    @Column(name="S_LAST_TIME")
    @Temporal(TemporalType.TIMESTAMP)
    @UpdateTimestamp
    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date newlastTime) {
        this.lastTime = newlastTime;
    }
    
}
