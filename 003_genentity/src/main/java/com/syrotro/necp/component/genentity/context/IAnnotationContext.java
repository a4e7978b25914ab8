package com.syrotro.necp.component.genentity.context;

import org.springframework.context.ApplicationContext;

/**
 * 加载实体场景上下文接口<br>
 */
public interface IAnnotationContext {

    /**
     * 在Spring启动时自动调用改方法。
     * 
     * @param context
     */
    void init(ApplicationContext context);

    /**
     * 根据实体所属分类Id、生成对应实体的类型id，查找实体场景上下文。
     * 
     * @param classId
     * @param typeId
     * @return
     */
    Object findEntityContext(String classId, String typeId);
}
