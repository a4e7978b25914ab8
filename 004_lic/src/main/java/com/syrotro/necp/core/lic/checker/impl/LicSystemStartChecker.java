/*
 * Runs the licence check at each startup stage and daily, and records the outcome as an alert
 * status in LicCheckStatus. Each entry point passes a stage name and a stage-specific check to
 * check. check loads the licence, tests the machine code and then the dates, and only for a formal
 * licence runs the stage check; the first nonzero code wins. Codes up to ERROR_ENDTIME mark the
 * licence outdated, higher codes and any runtime exception mark a fault, and 0 marks it OK.
 */
package com.syrotro.necp.core.lic.checker.impl;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.necp.core.lic.cons.LicCon;
import com.syrotro.necp.core.lic.license.context.LicFileContext;
import com.syrotro.necp.core.lic.logger.impl.LogEasy;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;

import java.util.function.ToIntFunction;

/**
 * 启动各阶段及每日的授权检测，结果记入LicCheckStatus
 */
public final class LicSystemStartChecker {
    private static final ILogEasy LOGGER = LogEasy.getLogger("com.syrotro.ecp.license.check");

    private LicSystemStartChecker() {
    }

    /**
     * 应用准备完成：按正式授权收窄启动配置
     */
    public static void appPreparedCheck() {
        // Returns 0, so this stage only narrows the configuration to the licence and never reports
        // a failure of its own.
        check("应用准备完成", oLic -> {
            configByLic(oLic);
            return 0;
        });
        LOGGER.ifNeedInfo("授权每日检测已排定，周期【{0}】天", LicCon.CHECK_PERIOD / LicCon.DAY);
    }

    /**
     * 容器启动完成：检测中间件类型
     */
    public static void ctxInitedCheck() {
        check("容器启动完成", oLic -> LicBaseChecker.checkMiddleware(oLic) ? 0 : LicCon.ERROR_MW);
    }

    /**
     * 数据库就绪：检测数据库类型
     */
    public static void databaseInitedCheck(String dbType, String url) {
        check("数据库就绪【" + dbType + "】" + url,
                oLic -> LicBaseChecker.checkDatabaseType(oLic, dbType) ? 0 : LicCon.ERROR_DBTYPE);
    }

    /**
     * 标记服务启动完成，此后超出授权的线程池配置只提示
     */
    public static void finishStarted() {
        LicBaseChecker.finishStarted();
    }

    /**
     * 每日检测：全部检测项
     */
    static void scheduleCheck() {
        // The daily run applies the licence configuration even when formalCheck fails, and reports
        // formalCheck's code.
        check("每日", oLic -> {
            int ret = formalCheck(oLic);
            configByLic(oLic);
            return ret;
        });
    }

    /**
     * 取授权，检测机器码和时间，正式授权再做该阶段的检测
     */
    private static void check(String stage, ToIntFunction<JSONObject> formalStageCheck) {
        LOGGER.ifNeedInfo("授权检测：{0}", stage);
        try {
            JSONObject licInfo = new LicFileContext().findLicInfo(null);
            // A missing licence, or one without licCodeObj, is reported as outdated, and every
            // other test is skipped.
            JSONObject oLic = licInfo == null ? null : licInfo.getJSONObject("licCodeObj");
            if (oLic == null) {
                LOGGER.ifNeedWarn("未授权，请注册授权！");
                LicCheckStatus.setAlertInfo(LicCon.LIC_CONFIG_OUTDATE);
                return;
            }
            // The time check runs only after the machine code passes, so a wrong machine code is
            // what gets reported.
            int ret = LicBaseChecker.checkMacCode(oLic);
            if (ret == 0) {
                ret = LicTimeChecker.checkTime(oLic);
            }
            if (ret == 0 && LicCon.LIC_FORMAL.equals(oLic.getString("authorizationtype"))) {
                ret = formalStageCheck.applyAsInt(oLic);
            }
            if (ret == 0) {
                LicCheckStatus.setAlertInfo(LicCon.LIC_CONFIG_OK);
            } else if (ret <= LicCon.ERROR_ENDTIME) {
                // 机器码、激活时间、过期时间不符：需重新授权
                LicCheckStatus.setAlertInfo(LicCon.LIC_CONFIG_OUTDATE);
            } else {
                LicCheckStatus.setAlertInfo(LicCon.LIC_CONFIG_FAULT);
            }
        } catch (RuntimeException e) {
            LOGGER.ifNeedError("授权检测有误，请联系系统管理员！", e);
            LicCheckStatus.setAlertInfo(LicCon.LIC_CONFIG_FAULT);
        }
    }

    /**
     * Checks CPU, operating system, database type and middleware in that order, and returns the
     * code of the first that fails, or 0 when all pass. The database check here takes no type
     * argument, unlike the database-ready stage.
     */
    private static int formalCheck(JSONObject oLic) {
        if (!LicBaseChecker.checkCpu(oLic)) {
            return LicCon.ERROR_CPU;
        }
        if (!LicBaseChecker.checkOptSystem(oLic)) {
            return LicCon.ERROR_OPT;
        }
        if (!LicBaseChecker.checkDatabaseType(oLic)) {
            return LicCon.ERROR_DBTYPE;
        }
        return LicBaseChecker.checkMiddleware(oLic) ? 0 : LicCon.ERROR_MW;
    }

    /**
     * Applies the licence limits for middleware threads, database threads, data slicing and
     * resource acceleration.
     */
    private static void configByLic(JSONObject oLic) {
        LicBaseChecker.configMiddlewareMaxThreads(oLic);
        LicBaseChecker.configDatabaseMaxThread(oLic);
        LicBaseChecker.configDataslice(oLic);
        LicBaseChecker.configResourceAcceleration(oLic);
    }
}
