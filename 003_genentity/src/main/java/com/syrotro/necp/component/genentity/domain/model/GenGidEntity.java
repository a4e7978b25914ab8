package com.syrotro.necp.component.genentity.domain.model;

import com.syrotro.necp.core.service.model.OwnerGidModel;

import java.io.Serializable;

/**
 * GenGidEntity extended from OwnerGidModel<br>
 * @param <ID> Gid 类型 一般字符串
 * @param <OID> Oid 对象类型：一般字符串或者数字 
 * 定义了类型 不带创建者信息
 * 支持不同主键类型
 */
public class GenGidEntity<ID extends Serializable,OID extends Serializable> extends OwnerGidModel<ID, OID> implements IGenGidEntity<ID, OID>{

	private static final long serialVersionUID = 1L;

}
