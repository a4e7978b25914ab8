/*
 * Declares the create, read, update and delete operations a model context offers, keyed by ID,
 * plus a paged query that takes a JPA Specification and a Pageable.
 */
package com.syrotro.necp.core.service.dcispec;

import com.syrotro.ecp.core.framework.domain.IDoMainContext;
import com.syrotro.necp.core.service.function.Optional;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

/**
 * 模型的增删改查上下文
 */
public interface IContext<M, ID extends Serializable> extends IDoMainContext {

	void add(M model);

	long update(M model);

	long delete(M model);

	void save(M model);

	void saveList(List<M> models);

	long deleteList(List<M> models);

	long deleteByKey(ID key);

	/**
	 * Returns the project's own Optional, whose get() yields null rather than throwing when
	 * nothing was found.
	 */
	Optional<M> find(ID key);

	/**
	 * 找到时返回已存的模型，否则返回一个新建状态的模型
	 */
	Optional<M> findOrNew(ID key);

	List<M> findAll(List<ID> keys);

	List<M> findOnePageData(Specification<M> specification, Pageable pageable);
}
