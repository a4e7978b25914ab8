package com.syrotro.ecp.service.dataaccess;

/**
 * 按实体名取映射的主键信息
 */
public interface IEntityMetadataService {

	/** 主键属性名 */
	String getPrimaryKeyProperty(String entityName);

	/** 主键列名 */
	String[] getPrimaryKeyColumn(String entityName);
}
