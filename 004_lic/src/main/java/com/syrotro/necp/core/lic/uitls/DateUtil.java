/*
 * Date helpers built on Calendar and two shared formatters, one with day precision (yyyy-MM-dd)
 * and one with seconds.
 */
package com.syrotro.necp.core.lic.uitls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
  /**
   * 禁止实例化
   */
  private DateUtil() {
  }

  static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
  static final SimpleDateFormat stf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * 返回指定开始时间后的多少个月的时间结束时间，不足1月的部分用月为单位
   * 
   * @param start
   * @param addmonth
   * @return
   */
  public static Date getMonthDate(Date start, int addmonth) {
    // Example: the 15th plus one month gives the 15th of the next month, and the day step then
    // yields the 14th; a 31st moved into a 30-day month is clamped to the 30th first.
    Calendar cal = Calendar.getInstance();
    cal.setTime(start);
    // 下一个月
    cal.add(Calendar.MONTH, addmonth);
    // 过期结束
    cal.add(Calendar.DATE, -1);
    return cal.getTime();
  }

  /**
   * 获取年月日的时间点
   * 
   * @param date
   * @return
   */
  public static Date getJustDayDateTime(Date date) {
    // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving midnight in the
    // default time zone; if parsing fails, the input is returned unchanged.
    String datestring = sdf.format(date);
    try {
      return sdf.parse(datestring);
    } catch (ParseException e) {
      return date;
    }
  }

  /**
   * 获取到日，不带时间格式
   * 
   * @param date
   * @return
   */
  public static String getDayString(Date date) {
    return sdf.format(date);
  }

  /**
   * 获取到日的时间点字符串
   * 
   * @param date
   * @return
   */
  public static String getJustDayDateString(Date date) {
    Date newdate = getJustDayDateTime(date);
    return getDayString(newdate);
  }

  /**
   * 获取到秒的时间点字符串
   * 
   * @param date
   * @return
   */
  public static String getTimeString(Date date) {
    return stf.format(date);
  }
}
