/*
 * Adds nothing to AbstractValueObject beyond a serial version, leaving key mapping to each
 * subclass.
 */
package com.syrotro.necp.core.service.model;

import com.syrotro.ecp.core.framework.model.AbstractValueObject;

/**
 * 不含主键映射的模型基类，子类自己声明 @Id
 */
public class GeneralModel extends AbstractValueObject {
	private static final long serialVersionUID = 1L;
}
