package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * 编译状态
 *
 */
public enum FormatFileState{
    NONE,//未编译
    SERVICE,//应用服务部分编译
    PLUGIN,//插件部分编译
    ALL;    //都编译
}
