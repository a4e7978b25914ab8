package com.syrotro.necp.core.service.model;

import java.io.Serializable;

/**
 * 以 gid 为主键、另带对象Id（OID）的模型
 */
public interface IOwnerGidModel<ID extends Serializable, OID extends Serializable> extends IOwnerModel<ID> {
}
