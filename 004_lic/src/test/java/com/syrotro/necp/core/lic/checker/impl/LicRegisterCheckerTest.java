/*
 * Builds a test licence bound to this machine's hardware code, with activation five days ahead and
 * the end fifty days ahead. It checks that LicRegisterChecker reports isStart as 0 for it.
 */
package com.syrotro.necp.core.lic.checker.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.necp.core.lic.cons.LicCon;
import com.syrotro.necp.core.lic.hardware.HardwareUtil;

import java.util.Date;

import org.junit.jupiter.api.Test;

class LicRegisterCheckerTest {

    @Test
    void testLicenceNotYetStartedReportsIsStartZero() {
        JSONObject o = new JSONObject();
        o.put("machieDes", HardwareUtil.getHardwareCode());
        o.put("authorizationtype", LicCon.LIC_TEST);
        o.put("activationDateTime", new Date(System.currentTimeMillis() + 5 * LicCon.DAY));
        o.put("overDueDateTime", new Date(System.currentTimeMillis() + 50 * LicCon.DAY));
        assertEquals(0, LicRegisterChecker.getLicCheckResult(o).getIntValue("isStart"));
    }
}
