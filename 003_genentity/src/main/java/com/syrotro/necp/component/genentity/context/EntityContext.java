package com.syrotro.necp.component.genentity.context;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体的场景声明注解 <br>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EntityContext {
    /** 配置每个实体所属分类Id。 */
    String classId();

    /** 配置生成对应实体的类型id。 */
    String typeId();

}
