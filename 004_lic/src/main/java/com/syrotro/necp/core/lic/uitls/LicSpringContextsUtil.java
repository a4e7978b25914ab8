/*
 * Finds all beans of a type through the application context held by SpringUtil. It returns null
 * instead of throwing when no context is set yet, so callers must check for null.
 */
package com.syrotro.necp.core.lic.uitls;

import java.util.Map;

import org.springframework.context.ApplicationContext;

import com.syrotro.necp.core.service.tool.SpringUtil;

/**
 * 授权检测取Spring上下文中的bean（定时检测线程中也可用）
 * 
 *
 */
public class LicSpringContextsUtil {

  /**
   * 取某类型的全部bean
   *
   * @param type
   * @return 上下文未就绪时返回null
   */
  public static <T> Map<String, T> getBeansOfType(Class<T> type) {
    ApplicationContext context = SpringUtil.getApplicationContext();
    if (context == null) {
      return null;
    }
    return context.getBeansOfType(type);
  }
}
