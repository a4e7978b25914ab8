/*
 * Base for generated String-id objects with no business links. It is GenEntity plus a business
 * state kept in the non-null F_BIZSTATE column, which starts at 0.
 */
package com.syrotro.necp.component.genentity.domain.model;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * 本模型用于对象的自动生成，不带任何业务关联，适合纯视图对象
 * GenObjectEntity extended from GenEntity, using String Id<br>
 * 定义了类型 不带创建者信息
 */
@MappedSuperclass
public class GenObjectEntity extends GenEntity<String> implements IGenEntityState {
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
