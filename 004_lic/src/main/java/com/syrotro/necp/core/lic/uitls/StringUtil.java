/*
 * String helpers for joining lists and arrays with a separator, checking for blank text and
 * converting values to text without failing on null.
 */
package com.syrotro.necp.core.lic.uitls;

import java.util.List;

/**
 * 提供字符串的常用操作集合(JDK 版)
 * 
 *
 */
public final class StringUtil {
  private StringUtil() {
  }

  /**
   * 将List组合为字符串
   * 
   * @param split
   * @param list
   * @return
   */
  public static <T> String join(String split, List<T> list) {
    int len = list.size();
    String ret = "";
    for (int i = 0; i < len; i++) {
      // The first element is taken alone so that no leading separator appears: [a, b, c] with ","
      // gives "a,b,c"; an empty list gives "", and a null element throws NullPointerException.
      if (i == 0) {
        ret = list.get(i).toString();
        continue;
      }
      ret = ret + split + list.get(i).toString();
    }
    return ret;
  }

  /**
   * 将数组组成用某一个字符串拼接的字符串
   * 
   * @param split
   * @param arry
   * @return
   */
  public static <T> String join(String split, T[] arry) {
    String ret = null;
    for (T tvar : arry) {
      // A null ret marks the first element, and an empty array returns "".
      if (ret == null) {
        ret = tvar.toString();
        continue;
      }
      ret = ret + split + tvar.toString();
    }
    return ret == null ? "" : ret;
  }

  /**
   * 判断字符串是否为空(null或空格)
   * 
   * @param value
   * @return
   */
  public static boolean isEmpty(String value) {
    if (value == null) {
      return true;
    }
    // trim removes leading and trailing characters up to the space character, so whitespace-only
    // text counts as empty.
    if ("".equals(value.trim())) {
      return true;
    }
    return false;
  }

  /**
   * 将内容转换为字符串
   * 
   * @param obj
   * @return
   */
  public static <T> String toString(T obj) {
    if (obj == null) {
      return "";
    }
    // Only String values are trimmed; other objects keep their toString output unchanged.
    if (obj.getClass() == String.class) {
      return obj.toString().trim();
    }
    return obj.toString();
  }

}
