package com.syrotro.necp.core.service.dataaccess;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * 以 gid 为主键的 Spring Data 仓库
 */
@NoRepositoryBean
public interface IGeneralGidCompleteDao<M, ID extends Serializable> extends JpaRepository<M, ID>, JpaSpecificationExecutor<M> {
}
