package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenEntity;

import java.io.Serializable;

/**
 * 通用实体模型约束
 *
 * @param <M>
 * @param <ID>
 */
public interface IGenEntityAction<M extends IGenEntity<ID>, ID extends Serializable> {}
