package com.syrotro.necp.component.genentity.version.domain.type;

/**
 * 发布状态
 */
public enum PublishStatus {

	/** 0 未发布 */
	UNPUBLISHED,

	/** 1待发布 */
	TOBEPUBLISH,

	/** 2已发布 */
	PUBLISHED;
	
}
