/*
 * Spring AspectJ aspect that wraps every method annotated with SceneDesc. Before the call it
 * resolves the target's Method, reads the annotation's gid and stores it through
 * SceneThreadLocalUtil. After the call it removes that value, so plugin code that runs inside the
 * annotated method can read the current scene for its thread. Logging of both steps is turned on
 * only by the scene.logAspect server property.
 */
package com.syrotro.necp.component.genentity.context;

import com.syrotro.ecp.framework.cons.ServerProps;
import com.syrotro.ecp.service.tool.ClassUtil;
import com.syrotro.necp.component.genentity.annotation.SceneDesc;
import com.syrotro.necp.component.genentity.tool.SceneThreadLocalUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang3.ClassUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

/**
 * 业务场景切面<br>
 */
@Aspect
@Component
public class SceneAspect {

    /** 日志 */
    private static final Logger LOG = LoggerFactory.getLogger(SceneAspect.class);

    /** 是否记录场景切面日志。 */
    private static final boolean LOGSCENEASPECT = "true".equals(ServerProps.getProperty("scene.logAspect", "false"));

    private SceneAspect(){

    }

    /**
     * 表示匹配有SceneDesc注解的方法.
     * 
     */
    @Pointcut("@annotation(com.syrotro.necp.component.genentity.annotation.SceneDesc)")
    public void handscene() {
    }

    /**
     * aop执行方法前,将该方法所属场景设置到ThreadLocal中,以便支持插件类型获取所属业务场景.
     * 
     * @param joinPoint
     * @throws Throwable
     */
    @Before("handscene()")
    public void doBefore(JoinPoint joinPoint) throws Throwable {
        // The Method is looked up again on the runtime class of the target, using the classes of
        // the actual arguments; ClassUtils.toClass turns a null argument into a null entry in cls.
        Class<? extends Object> targetClass = joinPoint.getTarget().getClass();
        String sceneId = null;
        if (targetClass != null) {
            String methodeName = joinPoint.getSignature().getName();
            Object[] args = joinPoint.getArgs();
            Class<?>[] cls = ClassUtils.toClass(args);
            Method method = ClassUtil.getMethod(targetClass, methodeName, cls);
            Annotation sceneDesc = AnnotationUtils.getAnnotation(method, SceneDesc.class);
            // When the resolved method carries no SceneDesc, no scene is set and sceneId stays
            // null in the log, yet doAfter still calls remove.
            if (sceneDesc != null) {
                Map<String, Object> atts = AnnotationUtils.getAnnotationAttributes(sceneDesc);
                sceneId = (String) atts.get("gid");
                // 将场景Id放入ThreadLocal.
                SceneThreadLocalUtil.set(sceneId);
            }
        }
        // LOGSCENEASPECT is read once, when the class loads, so a later change to the property has
        // no effect until restart.
        if (LOGSCENEASPECT) {
            if (LOG.isInfoEnabled()) {
                LOG.info("方法名 : " + joinPoint.getSignature().getDeclaringTypeName() + "." + joinPoint.getSignature().getName());
                LOG.info("参数 : " + Arrays.toString(joinPoint.getArgs()));
                LOG.info("场景id : " + sceneId);
                LOG.info("线程id : " + Thread.currentThread().getId());
            }
        }
    }

    /**
     * aop方法执行后完毕后,删除ThreadLocal中临时存放的场景Id.
     * 
     * @param joinPoint
     * @throws Throwable
     */
    @After("handscene()")
    public void doAfter(JoinPoint joinPoint) throws Throwable {
        // An @After advice runs whether the method returns or throws, so the scene is cleared in
        // both cases and the thread does not carry it into later, unrelated calls.
        String sceneId = SceneThreadLocalUtil.remove();
        if (LOGSCENEASPECT) {
            if (LOG.isInfoEnabled()) {
                LOG.info("场景id : " + sceneId);
                LOG.info("线程id : " + Thread.currentThread().getId());
            }
        }
    }

}
