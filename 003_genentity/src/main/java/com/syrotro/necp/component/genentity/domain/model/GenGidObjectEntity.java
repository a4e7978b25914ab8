/*
 * GID-keyed data-entity base without dynamic fields. It is GenGidEntity plus a business state
 * field, mapped to the non-null F_BIZSTATE integer column, whose database default of 0 matches the
 * Java default.
 */
package com.syrotro.necp.component.genentity.domain.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * 带GID，本模型用于数据实体对象的自动生成
 * GenGidObjectEntity extended from GenGidEntity<br>
 * GenGidObjectEntity 定义了类型 不带创建者信息
 */
@MappedSuperclass
public class GenGidObjectEntity<ID extends Serializable, OID extends Serializable> extends GenGidEntity<ID, OID> implements IGenEntityState{
    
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
}
