package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.component.genentity.domain.model.IGenEntity;

import java.io.Serializable;

/**
 * 公用规范
 *
 * @param <VO> 继承的模型
 * @param <PO> 继承的模型
 * @param <ID> ID
 */
public interface IGenEntityCommonContext<VO extends IGenEntity<ID>, PO extends IGenEntity<ID>, ID extends Serializable> extends IGenEntityContext<PO, ID> {
	IEntityTransfer<VO, PO> getEntityTransfer();
}
