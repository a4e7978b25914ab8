/*
 * Checks a license JSON against the local server and reports on it: licRegisteCheck returns the
 * first failure message, getLicCheckResult builds a per-item display report, and the URL builders
 * produce an encrypted registration request. The validation combines LicBaseChecker (machine code,
 * CPU, OS, database, middleware) with LicTimeChecker (activation and expiry dates). The license
 * field authorizationtype decides which of those checks apply. getRunParams separately reports the
 * current runtime environment, and reScheduleLicCheck restarts the periodic check in
 * LicScheduleChecker.
 */
package com.syrotro.necp.core.lic.checker.impl;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.framework.cons.MappConst;
import com.syrotro.ecp.framework.util.AppServerUtil;
import com.syrotro.ecp.service.tool.CryptoUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.core.lic.hardware.HardwareUtil;
import com.syrotro.necp.core.lic.logger.impl.LogEasy;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;
import com.syrotro.necp.core.lic.uitls.DateUtil;
import com.syrotro.necp.core.lic.uitls.JSONUtil;
import com.syrotro.necp.core.lic.uitls.ReflectUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import oshi.PlatformEnum;

public final class LicRegisterChecker {

    private static final ILogEasy LOGGER = LogEasy.getLogger("com.syrotro.ecp.license.check");

    /**
     * Cancels the running check timer and starts a new one whose first check runs after about one
     * second.
     */
    public static void reScheduleLicCheck() {
        LicScheduleChecker.scheduleAndStart();
    }

    private LicRegisterChecker() {
    }

    /**
     * Returns 1 when the license machine code does not match this server. Otherwise it returns
     * whatever code LicTimeChecker.checkTime gives, where 0 means both checks passed.
     */
    private static int baseCheck(JSONObject olic) {
        if (LicBaseChecker.checkMacCode(olic) != 0) {
            return 1;
        }
        String authorizationtype = olic.getString("authorizationtype");
        LOGGER.ifNeedInfo("授权类型：{0}", LicVersionChecker.authTypeDisplay(authorizationtype));
        int result = LicTimeChecker.checkTime(olic);
        return result;
    }

    /**
     * Only authorizationtype "1" gets the formal checks; every other value, including null, passes
     * with 0.
     */
    private static int authTypeCheck(JSONObject oLic) {
        String authorizationtype = oLic.getString("authorizationtype");
        if ("1".equalsIgnoreCase(authorizationtype)) {
            return licFormalCheck(oLic);
        }
        return 0;
    }

    /**
     * Runs the checks in order and returns the code of the first one that fails (3 expired, 4 CPU,
     * 5 OS, 6 database, 10 middleware), or 0 if all pass; getErrMessage turns the code into text.
     */
    private static int licFormalCheck(JSONObject oLic) {
        if (!LicTimeChecker.checkTimeOut(oLic)) {
            return 3;
        }
        if (!LicBaseChecker.checkCpu(oLic)) {
            return 4;
        }
        if (!LicBaseChecker.checkOptSystem(oLic)) {
            return 5;
        }
        if (!LicBaseChecker.checkDatabaseType(oLic)) {
            return 6;
        }
        if (!LicBaseChecker.checkMiddleware(oLic)) {
            return 10;
        }
        return 0;
    }

    /**
     * Returns an empty string when the license passes, otherwise the message for the first failed
     * step. The base check runs first, so a machine-code mismatch (code 1) is reported before any
     * formal check. A nonzero code whose message is empty, such as 2, is not reported, and the
     * next step still runs.
     */
    public static String licRegisteCheck(JSONObject olic) {
        int result = baseCheck(olic);
        String message = "";
        if (result != 0) {
            message = getErrMessage(result);
        }
        if (!StringUtil.isNullOrTrimEmptyString(message)) {
            return message;
        }


        result = authTypeCheck(olic);
        if (result != 0) {
            message = getErrMessage(result);
        }
        if (!StringUtil.isNullOrTrimEmptyString(message)) {
            return message;
        }
        return message;
    }

    //校验并返回显示报告
    public static JSONObject getLicCheckResult(JSONObject olic) {
        // checkRet collects the flags isOverDue, isStart, fixed and noMoreOneMonth. ret maps each
        // Chinese item title to its display text. retTitle lists every title joined by "|", and
        // nofixedItem lists only the failing ones, each prefixed by "|". For example, a type 3
        // license that has started but expired ends with retTitle "授权类型|激活时间|过期时间" and nofixedItem
        // "|过期时间".
        JSONObject checkRet = new JSONObject();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        JSONObject ret = new JSONObject();
        String retTitle = "";
        String nofixedItem = "";
        // Unlike licRegisteCheck, a machine-code mismatch here throws instead of producing a
        // report.
        if (LicBaseChecker.checkMacCode(olic) != 0) {
            throw new RuntimeException("非法授权");
        }

        // Default used by the month comparison at the end; each branch below replaces it with the
        // license's effective end date.
        Date overDueDateTime = new Date();

        // Flags start in the passing state, and each failed item below flips only its own flag.
        checkRet.put("isOverDue", 0);
        checkRet.put("isStart", 1);
        checkRet.put("fixed", 1);

        retTitle = "授权类型";
        String authorizationtype = olic.getString("authorizationtype");
        ret.put("授权类型", LicVersionChecker.authTypeDisplay(authorizationtype));

        // Types 3 and 2 follow identical steps: report the activation date and whether it has
        // started, then report an end date computed by getLimitEndDate from the activation date
        // and overDueDateTime rather than the raw field.
        if ("3".equalsIgnoreCase(authorizationtype)) {
            Date startDate = olic.getDate("activationDateTime");
            retTitle += "|激活时间";
            if (!LicTimeChecker.checkTimeStart(olic)) {
                nofixedItem += "|激活时间";
                checkRet.put("isStart", 0);
                ret.put("激活时间", sdf.format(startDate) + ",未开始");
            } else {
                ret.put("激活时间", sdf.format(startDate) + ",已开始");
            }
            retTitle += "|过期时间";
            Date endDate = olic.getDate("overDueDateTime");
            overDueDateTime = LicTimeChecker.getLimitEndDate(startDate, endDate);
            if (!LicTimeChecker.checkLimitTimeOut(olic)) {
                nofixedItem += "|过期时间";
                checkRet.put("isOverDue", 1);
                ret.put("过期时间", sdf.format(overDueDateTime) + ",已过期");
            } else {
                int days = LicTimeChecker.almostLimitTimeOutDays(olic);
                ret.put("过期时间", sdf.format(overDueDateTime) + ",距过期还有 " + days + " 天");
            }
        } else if ("2".equalsIgnoreCase(authorizationtype)) {
            retTitle += "|激活时间";
            Date startDate = olic.getDate("activationDateTime");
            if (!LicTimeChecker.checkTimeStart(olic)) {
                nofixedItem += "|激活时间";
                checkRet.put("isStart", 0);
                ret.put("激活时间", sdf.format(startDate) + ",未开始");
            } else {
                ret.put("激活时间", sdf.format(startDate) + ",已开始");
            }
            retTitle += "|过期时间";
            Date endDate = olic.getDate("overDueDateTime");
            overDueDateTime = LicTimeChecker.getLimitEndDate(startDate, endDate);
            if (!LicTimeChecker.checkLimitTimeOut(olic)) {
                nofixedItem += "|过期时间";
                checkRet.put("isOverDue", 1);
                ret.put("过期时间", sdf.format(overDueDateTime) + ",已过期");
            } else {
                int days = LicTimeChecker.almostLimitTimeOutDays(olic);
                ret.put("过期时间", sdf.format(overDueDateTime) + ",距过期还有 " + days + " 天");
            }
        } else {
            // All other types, including "1", use overDueDateTime directly. They then also report
            // the hardware and environment items, and each failing item sets fixed to 0.
            overDueDateTime = olic.getDate("overDueDateTime");
            retTitle += "|过期时间";
            if (!LicTimeChecker.checkTimeOut(olic)) {
                nofixedItem += "|过期时间";
                checkRet.put("isOverDue", 1);
                ret.put("过期时间", sdf.format(olic.getDate("overDueDateTime")) + ",已过期");
            } else {
                int days = LicTimeChecker.almostTimeOutDays(olic);
                ret.put("过期时间", sdf.format(olic.getDate("overDueDateTime")) + ",距过期还有 " + days + " 天");
            }

            retTitle += "|CPU核数";
            // The getInteger result is unboxed into an int, so CPUCoreCount must be present in the
            // license.
            int licCpuCount = olic.getInteger("CPUCoreCount");
            if (!LicBaseChecker.checkCpu(olic)) {
                nofixedItem += "|CPU核数";
                checkRet.put("fixed", 0);
                ret.put("CPU核数", licCpuCount + ",服务器已超过该授权数");
            } else {
                ret.put("CPU核数", licCpuCount);
            }

            retTitle += "|操作系统";
            List<String> systemNameList = JSONUtil.getStringListFromJson(olic, "OptSystem");
            if (!LicBaseChecker.checkOptSystem(olic)) {
                nofixedItem += "|操作系统";
                checkRet.put("fixed", 0);
                ret.put("操作系统", systemNameList.toString() + ",服务器操作系统超过授权范围内");
            } else {
                ret.put("操作系统", systemNameList.toString());
            }

            retTitle += "|数据库类型";
            List<String> databaseList = JSONUtil.getStringListFromJson(olic, "Database");
            if (!LicBaseChecker.checkDatabaseType(olic)) {
                nofixedItem += "|数据库类型";
                checkRet.put("fixed", 0);
                ret.put("数据库类型", databaseList.toString() + ",数据库类型超过授权范围内");
            } else {
                ret.put("数据库类型", databaseList.toString());
            }

            //数据库连接池
            retTitle += "|数据库连接池";
            String databasePoolSize = olic.getString("DatabasePoolSize");
            // The pool checks return true when a restart is needed, so this condition is not
            // negated the way the range checks are.
            if (LicBaseChecker.isNeedRestartOfDatabaseMaxThread(olic)) {
                nofixedItem += "|数据库连接池";
                checkRet.put("fixed", 0);
                ret.put("数据库连接池", databasePoolSize + ",需重启服务器");
            } else {
                ret.put("数据库连接池", databasePoolSize);
            }

            //数据库防火墙
            retTitle += "|数据库防火墙";
            String databaseFirewall = olic.getString("DatabaseFirewall");
            // Only the exact string "1" counts as authorized. DatabaseFirewall must be present
            // because equals is called on the returned value; the same holds for Dataslice and
            // ResourceAcceleration.
            String databaseFirewallDes = databaseFirewall.equals("1") ? "已授权" : "未授权";
            ret.put("数据库防火墙", databaseFirewallDes);

            //数据切片
            retTitle += "|数据切片";
            String dataslice = olic.getString("Dataslice");
            String datasliceDes = dataslice.equals("1") ? "已授权" : "未授权";
            ret.put("数据切片", datasliceDes);


            retTitle += "|中间件类型";
            List<String> middlewareList = JSONUtil.getStringListFromJson(olic, "Middleware");
            if (!LicBaseChecker.checkMiddleware(olic)) {
                nofixedItem += "|中间件类型";
                checkRet.put("fixed", 0);
                ret.put("中间件类型", middlewareList.toString() + ",服务器中间件类型超过授权范围内");
            } else {
                ret.put("中间件类型", middlewareList.toString());
            }

            retTitle += "|中间件线程池";
            String licMaxThreads = olic.getString("MiddlewarePoolSize");
            if (LicBaseChecker.isNeedRestartOfMiddlewareMaxThreads(olic)) {
                nofixedItem += "|中间件线程池";
                checkRet.put("fixed", 0);
                ret.put("中间件线程池", licMaxThreads + ",需重启服务");
            } else {
                ret.put("中间件线程池", licMaxThreads);
            }

            //资源加速
            retTitle += "|资源加速";
            String resourceAcceleration = olic.getString("ResourceAcceleration");
            String resourceAccelerationDes = resourceAcceleration.equals("1") ? "已授权" : "未授权";
            ret.put("资源加速", resourceAccelerationDes);


        }

        // Written after all branches, so the title and failure lists are complete.
        checkRet.put("checkData", ret);
        checkRet.put("checkTitle", retTitle);
        checkRet.put("nofixedItem", nofixedItem);

        // Both dates are truncated to the day before comparing, so time of day is ignored.
        // noMoreOneMonth is 1 only when the day returned by DateUtil.getMonthDate(now, 1) is
        // strictly later than the end day.
        Date overDate = DateUtil.getJustDayDateTime(overDueDateTime);
        Date oneMonthAgo = DateUtil.getJustDayDateTime(DateUtil.getMonthDate(new Date(), 1));
        if ((oneMonthAgo.getTime() > overDate.getTime())) {
            checkRet.put("noMoreOneMonth", 1);
        } else {
            checkRet.put("noMoreOneMonth", 0);
        }

        return checkRet;
    }

    /**
     * Codes without text (2, 7, 8, 9, 11, 12 and any unknown code) return "", which
     * licRegisteCheck treats as no failure.
     */
    private static String getErrMessage(int code) {
        switch (code) {
            case 1:
                return "授权码和本服务机器码不匹配";
            case 2:
                return "";
            case 3:
                return "授权码已过期";
            case 4:
                return "服务器CPU总核数超过了授权范围";
            case 5:
                return "服务器操作系统超过了授权范围";
            case 6:
                return "服务器数据库类型超过了授权范围";
            case 7:
                return "";
            case 8:
                return "";
            case 9:
                return "";
            case 10:
                return "服务器中间件类型超过了授权范围";
            case 11:
                return "";
            case 12:
                return "";
            default:
                return "";
        }
    }

    /**
     * The base URL comes from system property lic.app.url, falling back to the built-in default. A
     * JSON object holding whichever of srvName, mac and cloneID are non-blank is DES-encrypted
     * with a fixed key, hex-encoded by CryptoUtil.StrToHex, and appended as the des parameter. The
     * default base already carries a query string, so "&des=" extends it.
     */
    public static String getRegisterUrl(String macDes, String appid) {
        String url = System.getProperty("lic.app.url");
        String param = "";
        JSONObject oparam = new JSONObject();
        if (StringUtil.isNullOrTrimEmptyString(url)) {
            url = "http://lic.vendor.example/ecp/mapp/authorize/application?from=teng3";
        }
        String srvName = MappConst.getServerName();
        if (!StringUtil.isNullOrTrimEmptyString(srvName)) {
            oparam.put("srvName", srvName);
        }
        if (!StringUtil.isNullOrTrimEmptyString(macDes)) {
            oparam.put("mac", macDes);
        }
        if (!StringUtil.isNullOrTrimEmptyString(appid)) {
            oparam.put("cloneID", appid);
        }

        // When all three values are blank, the encrypted payload is just "{}".
        param = oparam.toJSONString();
        param = CryptoUtil.encryptByDES(param, "<DES_KEY_PLACEHOLDER>");
        try {
            url += ("&des=" + CryptoUtil.StrToHex(param));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("不支持的编码");
        }

        return url;
    }

    /**
     * Built the same way as getRegisterUrl, but the payload carries only srvName and mac.
     */
    public static String getReRegisterUrl(String macDes, String appid) {
        String url = System.getProperty("lic.app.url");
        String param = "";
        JSONObject oparam = new JSONObject();
        if (StringUtil.isNullOrTrimEmptyString(url)) {
            url = "http://lic.vendor.example/ecp/mapp/authorize/application?from=teng3";
        }
        String srvName = MappConst.getServerName();
        if (!StringUtil.isNullOrTrimEmptyString(srvName)) {
            oparam.put("srvName", srvName);
        }
        if (!StringUtil.isNullOrTrimEmptyString(macDes)) {
            oparam.put("mac", macDes);
        }

        param = oparam.toJSONString();
        param = CryptoUtil.encryptByDES(param, "<DES_KEY_PLACEHOLDER>");
        try {
            url += ("&des=" + CryptoUtil.StrToHex(param));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("不支持的编码");
        }

        return url;
    }

    /**
     * Reports the server's actual settings for display: service name, logical CPU count, platform
     * and middleware type in upper case, thread pool sizes, and whether resource acceleration and
     * data slicing are on.
     */
    public static JSONObject getRunParams() {
        JSONObject runParams = new JSONObject();

        String srvName = MappConst.getServerName();
        if (!StringUtil.isNullOrTrimEmptyString(srvName)) {
            runParams.put("服务名", srvName);
        }

        int cpuCount = HardwareUtil.getLogicalProcessorCount();
        runParams.put("CPU核数", cpuCount);

        PlatformEnum curPlat = HardwareUtil.getCurrentPlatform();
        // A null platform or server type is reported as an error text instead of a value.
        if (curPlat == null) {
            runParams.put("操作系统", "获取操作系统类型有误");
        } else {
            runParams.put("操作系统", curPlat.toString().toUpperCase());
        }

        AppServerUtil.ServerType serverType = AppServerUtil.getAppServer().getServerType();
        if (serverType == null) {
            runParams.put("中间件", "获取中间件类型有误");
        } else {
            runParams.put("中间件", serverType.toString().toUpperCase());
        }

        // The server.maxThreads property wins; when it is blank, the value is read reflectively
        // from a constant in EcpBootConst and cast to String.
        String maxThreads = System.getProperty("server.maxThreads");
        if (StringUtil.isNullOrTrimEmptyString(maxThreads)) {
            maxThreads = (String) ReflectUtil.getConst("com.syrotro.ecp.core.boot.cons.EcpBootConst", "SERVER_MAX_THREADS_VALUE");
        }
        runParams.put("中间件线程池", maxThreads);

        // Acceleration counts as enabled only when both RSC_SVRCACHE_ENABLED and
        // RSCOURCE_SVRCACHE_ENABLED equal "true", ignoring case. A missing property counts as not
        // true.
        boolean resCacheEnable = true;
        if (!"true".equalsIgnoreCase(System.getProperty("RSC_SVRCACHE_ENABLED"))) {
            resCacheEnable = false;
        } else if (!"true".equalsIgnoreCase(System.getProperty("RSCOURCE_SVRCACHE_ENABLED"))) {
            resCacheEnable = false;
        }

        if (resCacheEnable) {
            runParams.put("资源加速", "已启用");
        } else {
            runParams.put("资源加速", "未启用");
        }

        boolean bDataslice = true;
        String ecpResolver = "com.syrotro.ecp.core.service.dataaccess.persister.EcpStandardPersisterClassResolver";
        // Data slicing is reported as on only when hibernate.persister.resolver names the resolver
        // class above, ignoring case. An unset property gives off, because equalsIgnoreCase(null)
        // is false.
        String persisterResolver = System.getProperty("hibernate.persister.resolver");
        if (!ecpResolver.equalsIgnoreCase(persisterResolver)) {
            bDataslice = false;
        }

        if (bDataslice) {
            runParams.put("数据切片", "已启用");
        } else {
            runParams.put("数据切片", "未启用");
        }

        // jdbc.maxActive is stored as-is and is null when the property is unset.
        String maxActive = System.getProperty("jdbc.maxActive");
        runParams.put("数据库线程池", maxActive);

        return runParams;
    }

}
