/*
 * Reads a JSON array under a key and returns its strings in upper case, or an empty list when the
 * key is absent or the array is empty.
 */
package com.syrotro.necp.core.lic.uitls;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.service.tool.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON相关的工具类
 * 
 *
 */
public final class JSONUtil {
  private JSONUtil() {
  }

  /**
   * 从JSON中获取字符串List（转为大写）
   * 
   * @param licJson
   * @param key
   * @return
   */
  public static List<String> getStringListFromJson(JSONObject licJson, String key) {
    JSONArray objs = licJson.getJSONArray(key);
    if (objs == null || objs.size() == 0) {
      return new ArrayList<String>();
    }
    String[] values = objs.toArray(new String[] {});
    for (int i = 0; i < values.length; i++) {
      // toUpperCase uses the default locale, and a null element would throw NullPointerException
      // here.
      values[i] = values[i].toUpperCase();
    }
    List<String> valueList = ArrayUtil.arrayToList(values);
    return valueList;
  }

}
