/*
 * Work run on a Session; DynamicHibernateTemplate passes it a parameter-converting proxy.
 */
package com.syrotro.ecp.service.dataaccess;

import org.hibernate.Session;

/**
 * 在动态实体的Hibernate会话中执行的回调
 */
public interface IHibernateCallBack {

	Object execute(Session session);
}
