/*
 * Base class for child-table rows that have dynamic properties and a String id. It adds the parent
 * key pgid, declared as a required column of length 50, and an optional sort number.
 */
package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.ecp.core.framework.annotations.Topic;

import javax.persistence.Column;

/**
 * 子表基础父类
 */
@Topic(classId = "ecp.entity", typeId = "*.*")
public class GenDynamicEntitySub<GID> extends GenDynamicEntity<String> 
{
	private static final long serialVersionUID = -7502328020059658639L;
	
	
	/**
	 * 所属父节点主键
	 */
	@Column(name = "PGID",columnDefinition = "String",length = 50,precision = 0,nullable = false)
	private String pgid;
	
	/**
	 * 排序
	 */
	@Column(name = "SORT",columnDefinition = "Int",length = 10,precision = 0,nullable = true)
	private Integer sort;
	
	public String getPgid() {
		return pgid;
	}
	public void setPgid(String newpgid) {
		this.pgid = newpgid;
	}
	/**
	 * The field is a boxed Integer, so a row with no sort order gives null rather than 0.
	 */
	public Integer getSort() {
		return sort;
	}
	public void setSort(Integer newSort) {
		this.sort = newSort;
	}
	
}
