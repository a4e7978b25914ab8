/*
 * Shared repository base over IGeneralGidCompleteDao; NoRepositoryBean keeps Spring Data from
 * instantiating it directly.
 */
package com.syrotro.necp.component.genentity.spec;

import com.syrotro.necp.core.service.dataaccess.IGeneralGidCompleteDao;

import java.io.Serializable;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface IGenEntityDao<M, ID extends Serializable>  extends IGeneralGidCompleteDao<M, ID> {

}
