/*
 * Tests LicTimeChecker on licence objects built in place, with no licence code. Dates are local
 * midnights a given number of days from today, so the results do not depend on the hour the test
 * runs.
 */
package com.syrotro.necp.core.lic.checker.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.necp.core.lic.cons.LicCon;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * 授权时间规则：用测试中构造的授权对象，不用任何授权码
 */
class LicTimeCheckerTest {

    /**
     * Start of today plus plusDays in the system zone; negative values lie in the past.
     */
    private static Date day(int plusDays) {
        return Date.from(LocalDate.now().plusDays(plusDays).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static JSONObject lic(String type, Date start, Date end) {
        JSONObject o = new JSONObject();
        o.put("authorizationtype", type);
        o.put("activationDateTime", start);
        o.put("overDueDateTime", end);
        return o;
    }

    @Test
    void activeLicencePasses() {
        assertEquals(0, LicTimeChecker.checkTime(lic(LicCon.LIC_FORMAL, day(-10), day(100))));
    }

    @Test
    void licenceBeforeItsActivationIsNotStarted() {
        // Activation in three days fails with ERROR_STARTTIME even though the end is far off.
        JSONObject o = lic(LicCon.LIC_TEST, day(3), day(100));
        assertEquals(LicCon.ERROR_STARTTIME, LicTimeChecker.checkTime(o));
        assertFalse(LicTimeChecker.checkTimeStart(o));
    }

    @Test
    void licencePastItsEndIsExpired() {
        assertEquals(LicCon.ERROR_ENDTIME, LicTimeChecker.checkTime(lic(LicCon.LIC_FORMAL, day(-100), day(-1))));
    }

    @Test
    void nearExpiryCountsDaysAndTheLastDayStillHolds() {
        assertEquals(10, LicTimeChecker.almostTimeOutDays(lic(LicCon.LIC_FORMAL, day(-100), day(10))));
        // An end date of today leaves 0 days, which still passes.
        JSONObject lastDay = lic(LicCon.LIC_FORMAL, day(-100), day(0));
        assertTrue(LicTimeChecker.checkTimeOut(lastDay));
        assertEquals(0, LicTimeChecker.checkTime(lastDay));
    }

    @Test
    void trialWithoutEndIsLimitedToOneMonthFromActivation() {
        Date start = day(-40);
        Date limit = LicTimeChecker.getLimitEndDate(start, null);
        // Activation 40 days ago plus one month, less one day, is the expected limit.
        assertEquals(LocalDate.now().minusDays(40).plusMonths(1).minusDays(1),
                limit.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
        // A trial with no end that started 40 days ago is past its one-month limit. A test licence
        // that started 10 days ago is still within it.
        assertEquals(LicCon.ERROR_ENDTIME, LicTimeChecker.checkTime(lic(LicCon.LIC_TRY, start, null)));
        assertEquals(0, LicTimeChecker.checkTime(lic(LicCon.LIC_TEST, day(-10), null)));
    }
}
