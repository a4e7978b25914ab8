/*
 * Loads classpath or file resources through Spring's PathMatchingResourcePatternResolver and turns
 * them into bytes, UTF-8 text or fastjson objects. The path-based readers build on getResource,
 * which keeps only the last match, while getResourceStrings reads every match. Read errors become
 * null, an empty string or an empty array rather than exceptions, but malformed JSON is not
 * caught.
 */
package com.syrotro.necp.core.lic.uitls;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Resource相关的操作
 * 
 *
 */
public final class ResourceUtils {

  /**
   * 禁止实例化
   */
  private ResourceUtils() {
  }

  /**
   * 获取资源（匹配多个时取最后一个）
   *
   * @param licenseTempPath
   *          路径
   * @return
   */
  public static Resource getResource(String licenseTempPath) {
    PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
    try {
      Resource[] resources = resolver.getResources(licenseTempPath);
      Resource resource = null;
      // The loop keeps only the last element, so with several matches the last one wins, and with
      // none the result is null.
      for (int i = 0, len = resources.length; i < len; i++) {
        resource = resources[i];
      }
      return resource;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * 获取资源
   *
   * @param licenseTempPath
   *          路径
   * @return
   */
  public static Resource[] getResources(String licenseTempPath) {
    PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
    try {
      Resource[] resources = resolver.getResources(licenseTempPath);
      return resources;
    } catch (IOException e) {
      e.printStackTrace();
      // Returning an empty array on error lets callers loop over the result without a null check.
      return new Resource[0];
    }
  }

  /**
   * 获取资源的字节码
   * 
   * @param resource
   * @return
   */
  public static byte[] getResourceByteArray(Resource resource) {
    if (resource == null) {
      return null;
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try (InputStream is = resource.getInputStream()) {
      // Copies in 1024-byte chunks until read returns -1; try-with-resources closes the input
      // stream on success or failure, and any IOException gives null.
      byte[] buff = new byte[BUFFSIZE];// 默认为一块1kb
      int len = 0;
      while ((len = is.read(buff)) != -1) {
        bos.write(buff, 0, len);
      }
      bos.flush();
      byte[] ret = bos.toByteArray();
      bos.close();
      return ret;
    } catch (IOException e) {
      return null;
    }
  }

  public static String[] getResourceStrings(String licenseTempPath) {
    Resource[] res = getResources(licenseTempPath);
    String[] strs = new String[res.length];
    for (int i = 0, len = strs.length; i < len; i++) {
      byte[] bts = ResourceUtils.getResourceByteArray(res[i]);
      // An unreadable resource becomes an empty string, which keeps strs index-aligned with res; a
      // path with no matches gives an empty array.
      strs[i] = bts == null ? "" : new String(bts, Charset.forName("utf-8"));
    }
    return strs;
  }

  /**
   * 获取资源字节码
   *
   * @param licenseTempPath
   *          资源地址
   * @return 字节码信息
   */
  public static byte[] getResourceByteArray(String licenseTempPath) {
    // Reads only the resource chosen by getResource, which is the last match; the copy loop is the
    // same as in the Resource overload above.
    Resource resource = getResource(licenseTempPath);
    if (resource == null) {
      return null;
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try (InputStream is = resource.getInputStream()) {
      byte[] buff = new byte[BUFFSIZE];// 默认为一块1kb
      int len = 0;
      while ((len = is.read(buff)) != -1) {
        bos.write(buff, 0, len);
      }
      bos.flush();
      byte[] ret = bos.toByteArray();
      bos.close();
      return ret;
    } catch (IOException e) {
      return null;
    }
  }

  private static final int BUFFSIZE = 1024;

  /**
   * 获取资源字符
   *
   * @param licenseTempPath
   *          资源地址
   * @return 字符信息
   */
  public static String getResourceString(String licenseTempPath) {
    // A missing resource and a read error both give an empty string, so callers can't tell them
    // apart from an empty file.
    byte[] bytes = getResourceByteArray(licenseTempPath);
    if (bytes == null) {
      return "";
    }
    try {
      return new String(bytes, "utf-8");
    } catch (UnsupportedEncodingException e) {
      return "";
    }
  }

  /**
   * 获取JSONObject值
   *
   * @param licenseTempPath
   *          资源路径
   * @return 对应的JSONObject，若资源异常，则返回null，若字符为空，返回null
   */
  public static JSONObject getResourceJSONObject(String licenseTempPath) {
    String jsonString = getResourceString(licenseTempPath);
    // Null, empty or whitespace-only text returns null, while malformed non-blank text makes
    // fastjson throw, and that exception is not caught here.
    if (com.syrotro.ecp.service.tool.StringUtil.isNullOrTrimEmptyString(jsonString)) {
      return null;
    }
    return JSON.parseObject(jsonString);
  }

  /**
   * 获取JSONArray值
   *
   * @param licenseTempPath
   *          资源路径
   * @return 对应的JSONArray，若资源异常或字符为空，则返回[]长度的json数组
   */
  public static JSONArray getResourceJSONArray(String licenseTempPath) {
    String jsonString = getResourceString(licenseTempPath);
    if (com.syrotro.ecp.service.tool.StringUtil.isNullOrTrimEmptyString(jsonString)) {
      // Blank text gives a new empty array, so callers can iterate the result directly.
      return new JSONArray();
    }
    return JSON.parseArray(jsonString);
  }
}
