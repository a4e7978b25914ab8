package com.syrotro.necp.component.genentity.domain.cons;

/**
 * 插件类型业务场景常量 <br>
 */
public final class SceneConDef {

    /**
     * 通用业务场景Id。
     */
    public static String COMMON_SCENE = "0";
}
