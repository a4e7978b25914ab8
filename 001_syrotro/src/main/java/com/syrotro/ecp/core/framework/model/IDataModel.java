/*
 * A serializable model contract with an int state that can be read and written.
 */
package com.syrotro.ecp.core.framework.model;

import java.io.Serializable;

/**
 * 带数据状态（新增、修改、删除等，见 DataModelState）的模型
 */
public interface IDataModel extends Serializable {

	int getModelState();

	void setModelState(int modelState);
}
