package com.syrotro.necp.component.genentity.context;

/**
 * 元数据服务相关的系统配置<br>
 */
public interface IGenSystemContext {
    /**
     * 获取系统配置。
     * 
     * @param item
     * @return
     */
    public String getProperty(String item);

    /**
     * 获取系统配置，并进行boolean判定。
     * 
     * @param item
     * @return
     */
    public boolean isTrue(String item);
}
