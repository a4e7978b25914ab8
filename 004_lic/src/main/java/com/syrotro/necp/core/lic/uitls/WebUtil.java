/*
 * Finds the client address of the HTTP request bound to the current thread through
 * RequestContextHolder.
 */
package com.syrotro.necp.core.lic.uitls;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Web请求相关的工具类
 * 
 *
 */
public final class WebUtil {
  private WebUtil() {
  }

  /**
   * 取当前请求的客户端IP（经代理时取X-Forwarded-For的第一个）
   *
   * @return 不在请求线程中时返回null
   */
  public static String getIpAddr() {
    RequestAttributes attrs = RequestContextHolder.getRequestAttributes();
    if (!(attrs instanceof ServletRequestAttributes)) {
      return null;
    }
    HttpServletRequest request = ((ServletRequestAttributes) attrs).getRequest();
    String ip = request.getHeader("X-Forwarded-For");
    // An empty header, or the literal "unknown" in any case, falls back to the socket's remote
    // address.
    if (StringUtil.isEmpty(ip) || "unknown".equalsIgnoreCase(ip)) {
      return request.getRemoteAddr();
    }
    // The header lists the client first, so "a, b" gives "a", with surrounding spaces trimmed.
    return ip.split(",")[0].trim();
  }
}
