/*
 * Abstract String-id base for generated data entities on dynamic-field tables. It combines the
 * dynamic property map with the F_BIZSTATE business state, and only its subclasses can be
 * instantiated.
 */
package com.syrotro.necp.component.genentity.domain.model;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * 本模型用于数据实体对象的自动生成，适用于动态字段表
 * GenDynamicObjectEntity extended from GenDynamicEntity, using String Id<br>
 * GenDynamicObjectEntity 定义了类型 不带创建者信息
 */
@MappedSuperclass
public abstract class GenDynamicObjectEntity extends GenDynamicEntity<String> implements IGenEntityState{
	private static final long serialVersionUID = 1L;
    /**
     * Starts at 0, which matches the column's database default.
     */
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
