/*
 * Maps an authorization type code to its display name: formal, test or trial. A value that matches
 * none of the LicCon constants, null included, gets the unknown label.
 */
package com.syrotro.necp.core.lic.checker.impl;

import com.syrotro.necp.core.lic.cons.LicCon;

/**
 * 授权类型的显示
 */
public final class LicVersionChecker {
    private LicVersionChecker() {
    }

    /**
     * @param authorizationtype [授权类型：1正式，2测试，3试用]
     * @return [授权类型显示名]
     */
    static String authTypeDisplay(String authorizationtype) {
        if (LicCon.LIC_FORMAL.equals(authorizationtype)) {
            return "正式";
        }
        if (LicCon.LIC_TEST.equals(authorizationtype)) {
            return "测试";
        }
        if (LicCon.LIC_TRY.equals(authorizationtype)) {
            return "试用";
        }
        return "未知";
    }
}
