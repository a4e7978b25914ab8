/*
 * Decides whether a licence's dates allow use today. checkTime picks the end date by type: a
 * formal licence uses overDueDateTime; any other type uses overDueDateTime when it is given, or
 * otherwise one month after activation. It reports expired first, then not yet started, and logs a
 * warning when 30 or fewer days remain. Days are counted between calendar dates in the system time
 * zone, so the end day itself is still valid.
 */
package com.syrotro.necp.core.lic.checker.impl;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.necp.core.lic.cons.LicCon;
import com.syrotro.necp.core.lic.logger.impl.LogEasy;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;
import com.syrotro.necp.core.lic.uitls.DateUtil;

import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * 授权时间校验：激活时间、过期时间，测试和试用授权的限期
 */
public final class LicTimeChecker {
    private static final ILogEasy LOGGER = LogEasy.getLogger("com.syrotro.ecp.license.check");

    /**
     * 距过期不足该天数时提示
     */
    private static final int ALMOST_DAYS = 30;

    /**
     * 测试、试用授权未给过期时间时的限期月数
     */
    private static final int LIMIT_MONTHS = 1;

    private LicTimeChecker() {
    }

    /**
     * 校验授权时间
     *
     * @param oLic [许可信息]
     * @return [0:通过; LicCon.ERROR_ENDTIME:已过期; LicCon.ERROR_STARTTIME:未到激活时间]
     */
    public static int checkTime(JSONObject oLic) {
        boolean formal = LicCon.LIC_FORMAL.equals(oLic.getString("authorizationtype"));
        if (!(formal ? checkTimeOut(oLic) : checkLimitTimeOut(oLic))) {
            LOGGER.ifNeedError("授权已过期，请联系示例公司重新授权！");
            return LicCon.ERROR_ENDTIME;
        }
        if (!checkTimeStart(oLic)) {
            LOGGER.ifNeedWarn("授权未到激活时间！");
            return LicCon.ERROR_STARTTIME;
        }
        int days = formal ? almostTimeOutDays(oLic) : almostLimitTimeOutDays(oLic);
        if (days <= ALMOST_DAYS) {
            LOGGER.ifNeedWarn("授权将在【{0}】天后过期，请及时联系示例公司重新授权！", days);
        }
        return 0;
    }

    /**
     * @return [已到激活时间(未给激活时间视为已到)]
     */
    public static boolean checkTimeStart(JSONObject oLic) {
        Date start = oLic.getDate("activationDateTime");
        // A null activation date counts as started, and so does a start equal to now.
        return start == null || !start.after(new Date());
    }

    /**
     * @return [未过期：过期当天仍有效]
     */
    public static boolean checkTimeOut(JSONObject oLic) {
        // Zero days left means the end date is today, which still passes.
        return almostTimeOutDays(oLic) >= 0;
    }

    /**
     * @return [距过期的天数，过期后为负数]
     */
    public static int almostTimeOutDays(JSONObject oLic) {
        return daysTo(oLic.getDate("overDueDateTime"));
    }

    /**
     * 测试、试用授权的限期：给了过期时间即为过期时间，否则为激活后LIMIT_MONTHS个月
     */
    public static Date getLimitEndDate(Date start, Date end) {
        if (end != null) {
            return end;
        }
        // With no end date, the limit is DateUtil.getMonthDate(start, 1). The tests expect this to
        // be the day before the same date one month later.
        return DateUtil.getMonthDate(start, LIMIT_MONTHS);
    }

    public static boolean checkLimitTimeOut(JSONObject oLic) {
        return almostLimitTimeOutDays(oLic) >= 0;
    }

    public static int almostLimitTimeOutDays(JSONObject oLic) {
        // The activation date must be present when no end date is given, because it is the base of
        // the one-month limit.
        return daysTo(getLimitEndDate(oLic.getDate("activationDateTime"), oLic.getDate("overDueDateTime")));
    }

    private static int daysTo(Date end) {
        ZoneId zone = ZoneId.systemDefault();
        // The time of day is dropped before counting, so an end at any hour tomorrow gives 1 and
        // an end yesterday gives -1. The end date must not be null.
        return (int) ChronoUnit.DAYS.between(new Date().toInstant().atZone(zone).toLocalDate(),
                end.toInstant().atZone(zone).toLocalDate());
    }
}
