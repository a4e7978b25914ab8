/*
 * Gathers the license module's shared constants in a class that cannot be instantiated: timings in
 * milliseconds, license type codes in both String and int form, numbered error kinds, license
 * version and configuration states, and the status labels. Most values are compile-time constants.
 * The Long fields are boxed, however, and SYSTEM_START_TIME is read from the clock, so those are
 * set only when the class is first initialized.
 */
package com.syrotro.necp.core.lic.cons;

public final class LicCon {
    /**
     * Milliseconds, the unit every timing value below uses.
     */
    public final static int ONESEC = 1000; // 一秒

    /**
     * Held only as a fully qualified class name String, so nothing in this class loads or links
     * that class.
     */
    public final static String BASEWALLUTIL_CLASSNAME = "com.syrotro.ecp.security.util.DataBaseWallUtil";

    /**
     * 功能：防止被实例化
     */
    private LicCon() {
    }

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, which still fits in an int, so computing it in int before
     * the cast to long cannot overflow.
     */
    public final static Long DAY = (long) (24 * 60 * 60 * 1000);

    /**
     * 校验第一次延迟时长<br>
     * 目前设置系统启动后10秒
     */
    public final static Long CHECK_DELAY = (long) (10 * 1000);

    /**
     * 校验周期<br>
     * 默认：1天
     */
    public final static Long CHECK_PERIOD = DAY;

    /**
     * 延迟导致退出时长到期时间<br>
     * 默认：15分钟
     */
    public final static Long EXIT_DELAY = (long) (15 * 60 * 1000);

    /**
     * 证书文件名
     */
    public final static String LICENSE_FILENAME = "license.ecp";

    /**
     * 系统启动时间 （静态类加载时长级近似于系统启动时间）
     */
    public final static Long SYSTEM_START_TIME = System.currentTimeMillis();

    /**
     * 准备录入验证码页面时长<br>
     * 目前设置为120秒
     */
    public final static Long PREPARE_PERIOD = (long) (120 * 1000);

    /**
     * 正式证书对应LicType
     */
    public final static String LIC_FORMAL = "1";

    /**
     * 测试证书对应LicType
     */
    public final static String LIC_TEST = "2";

    /**
     * 预览证书对应LicType
     */
    public final static String LIC_TRY = "3";

    /**
     * 错误类型：机器码
     */
    public final static int ERROR_MC = 1;

    /**
     * 错误类型：开始时间
     */
    public final static int ERROR_STARTTIME = 2;

    /**
     * 错误类型：结束时间
     */
    public final static int ERROR_ENDTIME = 3;

    /**
     * 错误类型：CPU数
     */
    public final static int ERROR_CPU = 4;

    /**
     * 错误类型：选件
     */
    public final static int ERROR_OPT = 5;

    /**
     * 错误类型：参数文件中的数据库类型
     */
    public final static int ERROR_DBTYPE = 6;

    /**
     * 错误类型：“开发工具”中的最大线程数限制
     */
    public final static int ERROR_DBMAXTH = 7;

    /**
     * 错误类型：“开发工具”中的数据库防火墙
     */
    public final static int ERROR_DBFW = 8;

    /**
     * 错误类型：“开发工具”中的数据源管理
     */
    public final static int ERROR_DS = 9;

    /**
     * 错误类型：“中间件管理“中的中间件
     */
    public final static int ERROR_MW = 10;

    /**
     * 错误类型：“代码管理工具”中的代码版本管理
     */
    public final static int ERROR_MWMT = 11;

    /**
     * 错误类型：“中间件管理“中的响应者地址
     */
    public final static int ERROR_RA = 12;

    // ==============================================LIC获取状况================================================
    // 1：新证书，普通线上证书
    public final static int LIC_VERSION_NO = 1;// 基础硬件水印
    // 2：旧证书，普通线上证书
    public final static int LIC_VERSION_OLD = 2;
    // 3：新证书，云技术产品证书
    public final static int LIC_VERSION_NEW = 3;// 门户后台服务器硬件水印
    // 4:云化产品容器化证书
    public final static int LIC_VERSION_DOCKER = 4;

    // ==任务中心：
    // ==0：LIC配置异常
    public final static int LIC_CONFIG_FAULT = 0;
    // ==1：LIC配置正常
    public final static int LIC_CONFIG_OK = 1;
    // ==2：LIC配置正常，但过期了
    public final static int LIC_CONFIG_OUTDATE = 2;

    // ==证书参数：
    // ==1：正式证书
    public final static int LIC_TYPE_FORMAL = 1;
    // ==2：测试证书
    public final static int LIC_TYPE_TEST = 2;
    // ==3：试用证书
    public final static int LIC_TYPE_TRY = 3;

    // ==证书状态：
    public final static String LICINFO_STATUS_OK = "已授权";
    /**
     * Like the other status labels this is exact display text, so any comparison against a stored
     * status must use the identical String.
     */
    public final static String LICINFO_STATUS_OVERDUE = "已过期";
    public final static String LICINFO_STATUS_NO = "未授权";
    public final static String LICINFO_STATUS_ERROR = "授权异常";
}
