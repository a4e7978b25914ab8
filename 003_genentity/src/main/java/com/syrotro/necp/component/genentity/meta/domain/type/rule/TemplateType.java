/*
 * Says where a rule template runs.
 */
package com.syrotro.necp.component.genentity.meta.domain.type.rule;

/**
 * 模板类型<br />
*/
public enum TemplateType {
    /**
     * 客户端
     */
    Client,
    /**
     * 服务端
     */
    Server;
    
    /**
     * Captions for Client and then Server.
     */
    public static final String[] CAPTIONS = new String[] { "\u5BA2\u6237\u7AEF", "\u670D\u52A1\u7AEF"};
}
