/*
 * Runs the individual license checks that compare a license JSON object against the running host,
 * and changes system properties or a reflected flag where the license is narrower than the
 * configuration. Each check keeps static state between calls: the error flags make a return to
 * compliance log only once after a failure, and the saved originals let a later, wider license
 * restore the values this class lowered. The isStarted flag, set through finishStarted, decides
 * whether the pool-size checks may still rewrite properties or may only warn. The isNeedRestart
 * methods repeat the pool-size branch logic without side effects.
 */
package com.syrotro.necp.core.lic.checker.impl;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.ecp.framework.util.AppServerUtil;
import com.syrotro.ecp.service.tool.StringUtil;
import com.syrotro.necp.core.lic.hardware.HardwareUtil;
import com.syrotro.necp.core.lic.logger.impl.LogEasy;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;
import com.syrotro.necp.core.lic.uitls.JSONUtil;
import com.syrotro.necp.core.lic.uitls.LicSpringContextsUtil;
import com.syrotro.necp.core.lic.uitls.ReflectUtil;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.orm.jpa.vendor.Database;

import oshi.PlatformEnum;

/**
 * 基础license校验类
 */
public final class LicBaseChecker {
    // 校验时使用的日志对象
    private static final ILogEasy LOGGER = LogEasy.getLogger("com.syrotro.ecp.license.check");
    
    /**
     * Set by a failed machine-code check and cleared by the next passing one, so the "matches"
     * info line is logged once per recovery and not on every passing call.
     */
    private static boolean macCodeCheckErr = false;
    
    /**
     * Stays false until finishStarted runs. While false, configMiddlewareMaxThreads and
     * configDatabaseMaxThread may lower the configured pool sizes; after that they only warn.
     */
    private static boolean isStarted = false;
    
    /**
     * 标记服务已经启动完成
     */
    static void finishStarted() {
        // Nothing in this class resets the flag, so once it is set the pool-size checks stay in
        // warn-only mode for the life of the class loader.
        isStarted = true;
    }
    
    /**
     * 返回是否服务已经启动完成
     *
     * @return [返回是否服务已经启动完成]
     */
    static boolean isFinishStarted() {
       return isStarted;
    }
    
    /**
     * 私有构造方法
     */
    private LicBaseChecker() {
    }
    
    /**
     * 校验机器码
     *
     * @param oLic [许可信息]
     * @return [校验结果,0表示校验通过：1-机器码不匹配]
     */
    static int checkMacCode(final JSONObject oLic) {
        // The license's machieDes value goes to HardwareUtil, which does the comparison; this
        // method only maps the result to 0 or 1 and logs.
        boolean machieCodeOK = HardwareUtil.compareSerialnumber(oLic.getString("machieDes"));
        if (!machieCodeOK) {
            LOGGER.ifNeedError("机器码不匹配，请确认申请授权时填写了正确的机器码");
            macCodeCheckErr = true;
            return 1;
        }
        if (macCodeCheckErr) {
            LOGGER.ifNeedInfo("授权机器码匹配");
            macCodeCheckErr = false;
        }
        return 0;
    }
    
    /**
     * Recovery-logging flag for checkCpu; it follows the same set-on-failure, clear-on-next-pass
     * pattern as macCodeCheckErr.
     */
    private static boolean cpuCheckError = false;
    
    /**
     * 校验CPU核数
     *
     * @param oLic [许可信息]
     * @return [返回CPU核数校验是否通过]
     */
    static boolean checkCpu(final JSONObject oLic) {
        int licCpuCount = oLic.getInteger("CPUCoreCount");
        int myCpuCount = HardwareUtil.getLogicalProcessorCount();
        // The licensed count is an upper bound, so equal counts pass: a license of 8 on a host
        // with 8 logical processors passes, and on 16 it fails. getInteger returns an Integer that
        // is unboxed here, so a missing CPUCoreCount key throws a NullPointerException instead of
        // failing the check.
        if (licCpuCount < myCpuCount) {
            LOGGER.ifNeedError("CPU核数【{0}】超过了授权范围！", myCpuCount);
            cpuCheckError = true;
            return false;
        }
        if (cpuCheckError) {
            LOGGER.ifNeedInfo("授权CPU核数匹配");
            cpuCheckError = false;
        }
        return true;
    }
    
    private static boolean optCheckError = false;
    
    /**
     * 校验操作系统类型
     *
     * @param oLic [许可信息]
     * @return [返回系统是否在授权范围内校验是否通过]
     */
    static boolean checkOptSystem(final JSONObject oLic) {
        List<String> systemNameList = JSONUtil.getStringListFromJson(oLic, "OptSystem");
        // An empty OptSystem list rejects every platform, and it sets no error flag and writes no
        // log.
        if (systemNameList.size() == 0) {
            return false;
        }
        PlatformEnum curPlat = HardwareUtil.getCurrentPlatform();
        if(curPlat == null) {
            LOGGER.error("获取操作系统信息有误！");
            optCheckError = true;
            return false;
        }
        // The license entries must be upper case, because the platform name is upper-cased before
        // the exact contains lookup while the list entries are compared as stored.
        boolean ret = systemNameList.contains(curPlat.toString().toUpperCase());  
        if (!ret) {
            LOGGER.ifNeedWarn("操作系统【{0}】不在授权范围内！", curPlat.toString());
            optCheckError = true;
            return false;
        }
        if (optCheckError) {
            LOGGER.ifNeedInfo("授权操作系统类型合法");
            optCheckError = false;
        }
        return ret;
    }

    private static boolean middlewareCheckError = false;
    
    /**
     * 校验中间件类型
     *
     * @param oLic [许可信息]
     * @return [返回中间件类型是否在授权范围内校验是否通过]
     */
    static boolean checkMiddleware(final JSONObject oLic) {
        List<String> middlewareList = JSONUtil.getStringListFromJson(oLic, "Middleware");
        // An empty Middleware list fails without logging, the same as an empty OptSystem list.
        if (middlewareList.size() == 0) {
            return false;
        }
        AppServerUtil.ServerType serverType = AppServerUtil.getAppServer().getServerType();
        if (serverType == null) {
            middlewareCheckError = true;
            LOGGER.ifNeedWarn("没有找到中间件设置！");
            return false;
        } else {
            // The server type name is upper-cased for the lookup, so the license entries must also
            // be upper case.
            boolean ret = middlewareList.contains(serverType.toString().toUpperCase());
            if (!ret) {
                middlewareCheckError = true;
                LOGGER.ifNeedWarn("中间件【{0}】不在授权范围内！", serverType.toString());
                return false;
            }
            if (middlewareCheckError) {
                LOGGER.ifNeedInfo("授权中间件类型合法");
                middlewareCheckError = false;
            }
            return ret;
        }
        
    }
    
    /**
     * Holds -1 until configMiddlewareMaxThreads lowers server.maxThreads before startup, and then
     * holds the value that was configured before that change. A value of 0 or more means this
     * class has overridden the property.
     */
    private static int orgMiddleWareMaxThreads = -1;
    
    /**
     * 配置中间件最大的线程池数
     *
     * @param oLic [许可信息]
     * @return [中间件线程池数是否符合授权]
     */
    static boolean configMiddlewareMaxThreads(final JSONObject oLic) {
        String licMaxThreads = oLic.getString("MiddlewarePoolSize");
        String maxThreads = System.getProperty("server.maxThreads");

        // When the system property is absent or blank, the value comes from a constant read by
        // reflection. A missing or non-numeric value then makes a later Integer.parseInt call
        // throw NumberFormatException, which is not caught here.
        if (StringUtil.isNullOrTrimEmptyString(maxThreads)) {
            maxThreads = (String) ReflectUtil.getConst("com.syrotro.ecp.core.boot.cons.EcpBootConst", "SERVER_MAX_THREADS_VALUE");
        }
        if (StringUtil.isNullOrTrimEmptyString(licMaxThreads)) {
            licMaxThreads = "0";
        }
        // After an override the property holds the licensed value, so any difference means the
        // license changed later. Example: with a license of 200 against a configured 500 before
        // startup, the property becomes "200" and the original is saved as 500. If the license
        // later reads 800, then 800 is not 200 and 800 is at least 500, so the restore warning is
        // logged and the method returns false.
        if (orgMiddleWareMaxThreads >= 0) {
            if (Integer.parseInt(licMaxThreads) != Integer.parseInt(maxThreads)) {
                if (Integer.parseInt(licMaxThreads) < orgMiddleWareMaxThreads) {
                    LOGGER.ifNeedWarn("中间件线程池配置数【{0}】超出授权数【{1}】，将重置中间件线程池数为【{1}】，需重启服务！", orgMiddleWareMaxThreads, licMaxThreads);
                } else {
                    LOGGER.ifNeedWarn("中间件线程池配置数【{0}】未超出授权数【{1}】，将恢复中间件线程池数为【{0}】，需重启服务！", orgMiddleWareMaxThreads, licMaxThreads); 
                }
                return false;
            }
        } else {
            // Once startup has finished, an excess is only reported through a false return, and
            // the property is left unchanged.
            if (isStarted) { // 启动完成后超出授权数时只提示，不再修改配置
                if (Integer.parseInt(licMaxThreads) < Integer.parseInt(maxThreads)) {
                    LOGGER.ifNeedWarn("中间件线程池配置数【{0}】超出授权数【{1}】，将重置中间件线程池数为【{1}】，需重启服务！", maxThreads, licMaxThreads);
                    return false;
                }
            } else {
                if (Integer.parseInt(licMaxThreads) < Integer.parseInt(maxThreads)) {
                    LOGGER.ifNeedWarn("中间件线程池配置数【{0}】超出授权数【{1}】，将重置中间件线程池数为【{1}】！", maxThreads, licMaxThreads);
                    // The original is saved only when the property is actually lowered. This is
                    // what moves later calls into the override branch.
                    System.setProperty("server.maxThreads", licMaxThreads);
                    orgMiddleWareMaxThreads = Integer.parseInt(maxThreads);
                }
            }
        }
        return true;
    }
    
    /**
     * 返回中间件线程数的动态授权配置是否需要重启服务才能生效
     *
     * @param oLic [许可信息]
     * @return [是否需要重启服务]
     */
    static boolean isNeedRestartOfMiddlewareMaxThreads(final JSONObject oLic) {
        // The defaults match configMiddlewareMaxThreads, so both methods classify the same inputs
        // the same way. True here corresponds to the cases where that method returns false, or
        // where it lowers the pool before startup.
        String licMaxThreads = oLic.getString("MiddlewarePoolSize");
        String maxThreads = System.getProperty("server.maxThreads");

        if (StringUtil.isNullOrTrimEmptyString(maxThreads)) {
            maxThreads = (String) ReflectUtil.getConst("com.syrotro.ecp.core.boot.cons.EcpBootConst", "SERVER_MAX_THREADS_VALUE");
        }
        if (StringUtil.isNullOrTrimEmptyString(licMaxThreads)) {
            licMaxThreads = "0";
        }
        if (orgMiddleWareMaxThreads >= 0) {
            if (Integer.parseInt(licMaxThreads) != Integer.parseInt(maxThreads)) {
               return true;
            }
        } else {
            if (Integer.parseInt(licMaxThreads) < Integer.parseInt(maxThreads)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * These flags record which of the two cache properties this class switched off, so that
     * granting the license restores only those. They persist across calls until a licensed call
     * clears them.
     */
    private static boolean rscSvrcacheEnabled = false;
    private static boolean rscourceSvrcacheEnabled = false;
    
    /**
     * 配置资源加速权限，未授权时关闭资源加速，授权后恢复资源加速设置
     *
     * @param oLic [许可信息]
     */
    @SuppressWarnings({"unchecked", "rawtypes" })
    static void configResourceAcceleration(final JSONObject oLic) {
        String resourceAcceleration = oLic.getString("ResourceAcceleration");
        boolean bResourceAcceleration = false;
        if ("1".equals(resourceAcceleration)) {
            bResourceAcceleration = true;
        }
        
        // Only the exact string "1" counts as licensed. A missing key, "0" or "true" all disable
        // resource acceleration.
        if (!bResourceAcceleration) {
            if ("true".equalsIgnoreCase(System.getProperty("RSC_SVRCACHE_ENABLED"))) {
                System.setProperty("RSC_SVRCACHE_ENABLED", "false");
                rscSvrcacheEnabled = true;
            }

            if ("true".equalsIgnoreCase(System.getProperty("RSCOURCE_SVRCACHE_ENABLED"))) {
                System.setProperty("RSCOURCE_SVRCACHE_ENABLED", "false");
                rscourceSvrcacheEnabled = true;
            }
            
            // The warning needs both flags. Because they accumulate across calls, it can appear on
            // a later call, once the second property has also been switched off.
            if (rscSvrcacheEnabled && rscourceSvrcacheEnabled) {
                LOGGER.ifNeedWarn("资源加速不在授权范围内，将关闭资源加速！");
            }
        } else {
            if (rscSvrcacheEnabled) {
                System.setProperty("RSC_SVRCACHE_ENABLED", "true");
            }
            if (rscourceSvrcacheEnabled) {
                System.setProperty("RSCOURCE_SVRCACHE_ENABLED", "true");
            }
            if (rscSvrcacheEnabled || rscourceSvrcacheEnabled) {
                LOGGER.ifNeedInfo("资源加速已授权将恢复设置！");
                rscSvrcacheEnabled = false;
                rscourceSvrcacheEnabled = false;
            }
        }
    }
    
    /**
     * This is non-empty only after this class swapped the resolver away from the ECP one. It keeps
     * a standard resolver that came from configuration from being replaced when the data-slice
     * license is granted.
     */
    private static String orgPersisterresolver = "";
    
    /**
     * 动态设置数据切片的开启和关闭，需要重新启动中间件才生效
     *
     * @param oLic [许可信息]
     */
    @SuppressWarnings({"unchecked", "rawtypes" })
    static void configDataslice(final JSONObject oLic) {
        String dataslice = oLic.getString("Dataslice");
        boolean bDataslice = false;
        if ("1".equals(dataslice)) {
            bDataslice = true;
        }
        
        String ecpResolver = "com.syrotro.ecp.core.service.dataaccess.persister.EcpStandardPersisterClassResolver";
        String standardResolver = "org.hibernate.persister.internal.StandardPersisterClassResolver";
        String persisterResolver = System.getProperty("hibernate.persister.resolver");
        // The property is changed only when it holds exactly one of the two known resolver names.
        // Any other value, or an absent value, is left as it is in both directions.
        if (!bDataslice && ecpResolver.equals(persisterResolver)) {
            LOGGER.ifNeedWarn("数据切片不在授权范围内,将关闭数据切片功能！");
            System.setProperty("hibernate.persister.resolver", standardResolver);
            orgPersisterresolver = ecpResolver;
        } else if (bDataslice && standardResolver.equals(persisterResolver)) {
            if (!StringUtil.isNullOrTrimEmptyString(orgPersisterresolver)) {
                LOGGER.ifNeedWarn("数据切片已授权，需要重新启动才生效！");
                System.setProperty("hibernate.persister.resolver", orgPersisterresolver);
                orgPersisterresolver = "";
            }
        }
    }
    
    /**
     * Holds -1 until configDatabaseMaxThread lowers jdbc.maxActive before startup, and then holds
     * the pre-override value. It plays the same role as orgMiddleWareMaxThreads.
     */
    private static int orgDatabaseMaxthread = -1;
    
    /**
     * 检查数据库线程池的配置数
     *
     * @param oLic [许可信息]
     * @return [数据库线程池数是否符合授权]
     */
    static boolean configDatabaseMaxThread(final JSONObject oLic) {
        String databasePoolSize = oLic.getString("DatabasePoolSize");
        if (StringUtil.isNullOrTrimEmptyString(databasePoolSize)) {
            databasePoolSize = "0";
        }
        int iDatabasePoolSize = Integer.parseInt(databasePoolSize);
        // An absent jdbc.maxActive counts as 0, and a missing license size also counts as 0. So
        // with neither value set, 0 < 0 is false and the check passes.
        String maxActive = System.getProperty("jdbc.maxActive");
        int imaxActive = 0;
        if (!StringUtil.isNullOrTrimEmptyString(maxActive)) {
            imaxActive = Integer.parseInt(maxActive);
        }
        
        if (orgDatabaseMaxthread >= 0) {
            if (iDatabasePoolSize != imaxActive) {
                if (iDatabasePoolSize < orgDatabaseMaxthread) {
                    LOGGER.ifNeedWarn("数据库最大线程池数【{0}】超出授权数【{1}】，将重置为【{1}】，需重启服务！", orgDatabaseMaxthread, iDatabasePoolSize);
                } else {
                    LOGGER.ifNeedWarn("数据库最大线程池数【{0}】未超出授权数【{1}】，将恢复为【{0}】，需重启服务！", orgDatabaseMaxthread, iDatabasePoolSize); 
                }
                return false;
            }
        } else {
            if (isStarted) {
                if (iDatabasePoolSize < imaxActive) {
                    LOGGER.ifNeedWarn("数据库最大线程池数【{0}】超出授权数【{1}】，将重置为【{1}】！，需重启服务！", imaxActive, iDatabasePoolSize);
                    return false;
                }
            } else {
                if (iDatabasePoolSize < imaxActive) {
                    LOGGER.ifNeedWarn("数据库最大线程池数【{0}】超出授权数【{1}】，将重置为【{1}】！！", imaxActive, iDatabasePoolSize);
                    // Example: with a license of 50 and jdbc.maxActive at 100 before startup, the
                    // property becomes "50" and orgDatabaseMaxthread becomes 100. From then on,
                    // any license value other than 50 returns false until a restart.
                    System.setProperty("jdbc.maxActive", Integer.toString(iDatabasePoolSize));
                    orgDatabaseMaxthread = imaxActive;
                }
            }
        }
        
        return true;
    }
    
    /**
     * 返回数据库最大线程数是否需要重启动态授权才能生效
     *
     * @param oLic [许可信息]
     * @return [是否需要重启服务]
     */
    static boolean isNeedRestartOfDatabaseMaxThread(final JSONObject oLic) {
        String databasePoolSize = oLic.getString("DatabasePoolSize");
        if (StringUtil.isNullOrTrimEmptyString(databasePoolSize)) {
            databasePoolSize = "0";
        }
        int iDatabasePoolSize = Integer.parseInt(databasePoolSize);
        String maxActive = System.getProperty("jdbc.maxActive");
        int imaxActive = 0;
        if (!StringUtil.isNullOrTrimEmptyString(maxActive)) {
            imaxActive = Integer.parseInt(maxActive);
        }
        
        // This mirrors the branches of configDatabaseMaxThread: after an override any mismatch
        // needs a restart, and before an override only an excess does.
        if (orgDatabaseMaxthread >= 0) {
            if (iDatabasePoolSize != imaxActive) {
                return true;
            }
        } else {
            if (iDatabasePoolSize < imaxActive) {
                return true;
            }
        }
        
        return false;
    }
    
    /** 数据库类型校验错误记录 */
    private static JSONObject dbtypeCheckError = new JSONObject();
    
    /**
     * 校验数据库类型
     *
     * @param oLic   [许可信息]
     * @param dbType [数据库类型]
     * @return [校验数据库类型是否正确]
     */
    static boolean checkDatabaseType(final JSONObject oLic, final String dbType) {
        List<String> databaseList = JSONUtil.getStringListFromJson(oLic, "Database");
        // The comparison is with the enum constant name "H2" exactly, so H2 always passes, even
        // with an empty Database list. A null dbType throws a NullPointerException here.
        if (dbType.equals(Database.H2.name())) {
            return true;
        }
        if (databaseList.size() == 0) {
            dbtypeCheckError.put(dbType.toUpperCase(), true);
            LOGGER.ifNeedWarn("数据库类型【{0}】不在授权范围内！", dbType.toUpperCase());
            return false;
        }
        // The size test is always true at this point, because an empty list has already returned.
        // The decision rests on the upper-cased contains lookup.
        if (!(databaseList.size() == 0) && databaseList.contains(dbType.toUpperCase())) {
            if (dbtypeCheckError.getBooleanValue(dbType.toUpperCase())) {
                LOGGER.ifNeedInfo("授权数据库类型【{0}】合法！", dbType);
                dbtypeCheckError.put(dbType.toUpperCase(), false);
            }
            return true;
        } else {
            dbtypeCheckError.put(dbType.toUpperCase(), true);
            LOGGER.ifNeedWarn("数据库类型【{0}】不在授权范围内！", dbType.toUpperCase());
            return false;
        }
    }

    /**
     * 校验数据库类型
     *
     * @param oLic [许可信息]
     * @return [返回数据库类型是否在授权范围内]
     */
    static boolean checkDatabaseType(final JSONObject oLic) {
        List<String> databaseList = JSONUtil.getStringListFromJson(oLic, "Database");
        Map<String, DataSource> beans = LicSpringContextsUtil.getBeansOfType(DataSource.class);
        // When there are no DataSource beans in the context, the check passes without reading the
        // license's Database list.
        if (beans == null) {
            return true;
        }
        // Despite its name, this stays true until some data source is checked as non-H2. The
        // firewall step below therefore runs only when at least one non-H2 database was found.
        boolean hasH2 = true;
        for(String dataSrcName : beans.keySet()) {
            DataSource dataSrc = beans.get(dataSrcName);
            try {
                Connection conn = dataSrc.getConnection();
                if (conn == null) {
                    continue;
                }
                String databaseProductName = conn.getMetaData().getDatabaseProductName().toLowerCase();
                Database database = Database.H2;
                // The loop does not stop at the first match, so the last enum constant whose
                // lower-case name appears in the product name wins. H2 is kept when nothing
                // matches.
                for (Database db : Database.values()) {
                    if (databaseProductName.indexOf(db.name().toLowerCase()) > -1) {
                        database = db;
                    }
                }
                String dbType = "";
                dbType = database.name();
                
                // The URL override changes only the license key, to "DM". The H2 skip below still
                // uses the enum found from the product name.
                if (conn.getMetaData().getURL().indexOf(":dm:") != -1) {
                    dbType = "DM";
                }
                conn.close();
                if (database.equals(Database.H2)) {
                    continue;
                }
                hasH2 = false;
                // The first non-H2 data source whose type is not licensed ends the method with
                // false, so later data sources are not checked on that call.
                if (!(databaseList.size() == 0) && databaseList.contains(dbType.toUpperCase())) {
                    if (dbtypeCheckError.getBooleanValue(dbType.toUpperCase())) {
                        LOGGER.ifNeedInfo("授权数据库类型【{0}】合法！", dbType);
                        dbtypeCheckError.put(dbType.toUpperCase(), false);
                    }
                } else {
                    dbtypeCheckError.put(dbType.toUpperCase(), true);
                    LOGGER.ifNeedWarn("数据库类型【{0}】不在授权范围内！", database.toString());
                    return false;
                }
            } catch (Exception e) {
                LOGGER.ifNeedError(e, "数据库授权认证出错！dataSrcName:{0}", dataSrcName);
                return false;
            }
        }
        if (!hasH2) {
            return configDatabaseFirewall(oLic);
        }
        return true;
    }
    
    /**
     * Set only when this class switched CHECK_ENABLE off, so a licensed call turns the firewall
     * back on only in that case and leaves it off when configuration had it off.
     */
    private static boolean isCloseDatabaseFirewall = false;

    /**
     * 配置数据库防火墙的权限，如果权限裁掉了也能够恢复数据库防火墙
     *
     * @param oLic [许可信息]
     * @return [是否成功]
     */
    @SuppressWarnings({"unchecked", "rawtypes" })
    static boolean configDatabaseFirewall(final JSONObject oLic) {
        String databaseFirewall = oLic.getString("DatabaseFirewall");
        boolean bdatabaseFirewall = false;
        if ("1".equals(databaseFirewall)) {
            bdatabaseFirewall = true;
        }
        
        if (!bdatabaseFirewall) {
            if (ReflectUtil.existClass("com.syrotro.ecp.security.util.DataBaseWallUtil")) {
                // The flag is read and written through ReflectUtil by class and field name. If the
                // class is absent, nothing is changed and the method still returns true.
                Boolean checkEnable = (Boolean) ReflectUtil.getPrivateConst("com.syrotro.ecp.security.util.DataBaseWallUtil", "CHECK_ENABLE");
                if (checkEnable) {
                    LOGGER.ifNeedWarn("数据库防火墙未授权，将关闭数据库防火墙！");
                    ReflectUtil.setPrivateConst("com.syrotro.ecp.security.util.DataBaseWallUtil", "CHECK_ENABLE", false);
                    isCloseDatabaseFirewall = true;
                }
            }
        } else {
            if (isCloseDatabaseFirewall && ReflectUtil.existClass("com.syrotro.ecp.security.util.DataBaseWallUtil")) {
                Boolean checkEnable = (Boolean) ReflectUtil.getPrivateConst("com.syrotro.ecp.security.util.DataBaseWallUtil", "CHECK_ENABLE");
                if (!checkEnable) {
                    LOGGER.ifNeedInfo("数据库防火墙已授权开启，将开启数据库防火墙！");
                    ReflectUtil.setPrivateConst("com.syrotro.ecp.security.util.DataBaseWallUtil", "CHECK_ENABLE", true);
                    isCloseDatabaseFirewall = false;
                }
            }
        }
        
        // The method returns true on every path. Through checkDatabaseType it only applies the
        // firewall setting and never fails the license check.
        return true;
    }
}
