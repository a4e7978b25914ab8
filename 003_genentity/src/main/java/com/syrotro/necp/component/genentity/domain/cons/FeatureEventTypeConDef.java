package com.syrotro.necp.component.genentity.domain.cons;

public class FeatureEventTypeConDef {
		
		/** 事件: 操作前置事件的前缀定义。*/
		public static final String BEFORE_PREFIX = "before_";
		
		/** 事件: 操作后置事件的前缀定义。*/
		public static final String AFTER_PREFIX = "after_";
		
		/** 事件: 增加前。*/
		public static final String BEFORE_ADD = "before_add";

		/** 事件: 删除前。*/
		public static final String BEFORE_DELETE = "before_delete";

		/** 事件: 更新前。*/
		public static final String BEFORE_UPDATE = "before_update"; 

		/** 事件: 查询前。*/
		public static final String BEFORE_QUERY = "before_query";

		/** 事件: 增加后。*/
		public static final String AFTER_ADD = "after_add";

		/** 事件: 删除后。*/
		public static final String AFTER_DELETE = "after_delete";

		/** 事件: 更新后。*/
		public static final String AFTER_UPDATE = "after_update";

		/** 事件: 查询后。*/
		public static final String AFTER_QUERY = "after_query";
	    
}
