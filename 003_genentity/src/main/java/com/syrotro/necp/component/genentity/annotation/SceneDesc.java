/*
 * Declares a method annotation whose gid names the business scene. SceneAspect matches methods
 * that carry it and stores gid in a thread-local for the length of the call.
 */
package com.syrotro.necp.component.genentity.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention is required because SceneAspect reads this annotation by reflection while the
 * program runs.
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SceneDesc {
    /** 说明 */
    String name();

    /**
     * 业务场景Id,用于标识方法所属业务场景 插件类型维护业务场景.
     * aop执行方法前,将该方法所属场景设置到ThreadLocal中,以便支持插件类型获取所属业务场景.
     * 某些方法认为基础方法,不需要根据场景进行改变.
     * 业务场景属于某些方法根据不同的场景要有不同的实现,根据不同的场景,执行不同的插件.
     * 这种情况,不能和某些通用方法公用,故增加业务场景注解,以区分两种情况.
     */
    String gid();

    String desc() default "";
}
