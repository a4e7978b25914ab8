/*
 * Base for query REST services: Spring injects the context bean of type C, and subclasses reach
 * its model operations through getContext().
 */
package com.syrotro.necp.core.service.dcispec;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 查询 REST 服务基类，持有模型上下文
 */
public class GeneralQueryRestService<M, ID extends Serializable, C extends IContext<M, ID>> implements IRestService {

	@Autowired
	private C context;

	protected C getContext() {
		return context;
	}
}
