/*
 * Checks a license by gathering its start time, validity length and licensee from JVM system
 * properties, or else from a license.ecp properties file, into the shared PROP_MAP. checkLic fills
 * the map and logs whether a licensee is named. It then calls isTimeout, which first has configIni
 * decrypt the two time values in place through EncodeUtil.decryptString, found by reflection, and
 * then compares the elapsed milliseconds with the allowed span. Results are reported only through
 * log messages and LicCheckStatus.setAlertInfo, and no exception leaves checkLic.
 */
package com.syrotro.necp.core.lic.checker.impl;

import com.syrotro.ecp.service.tool.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.support.PropertiesLoaderUtils;

public final class OldLicChecker {
	private OldLicChecker() {

	}

	private static final Logger LOG = LoggerFactory
			.getLogger("com.syrotro.ecp.core.Start");

	/**
	 * Days in a month, used to build MONTH, which is the default span when live.timeout is missing
	 * or unparsable; it is also the warning window, since expiry within 30 days is logged.
	 */
	private static final int DAYOFMONTH = 30;

	/**
	 * When flag is true, a license with more than this many days left is rejected as not matching.
	 */
	private static final int SELF_YEAR = 180;

	/**
	 * Shared across calls: entries are only added or overwritten, never cleared, and configIni
	 * replaces the encrypted time values with decrypted ones.
	 */
	private static final Map<String, String> PROP_MAP = new ConcurrentHashMap<String, String>();

	private static final String PROP_USER_INFO = "user.info";

	/**
	 * Read once at class load, so system properties set later have no effect.
	 */
	private static final String USER_INFO_VALUE = System
			.getProperty(PROP_USER_INFO);

	private static final String PROP_START_TIME = "start.time";

	private static final String START_TIME_VALUE = System
			.getProperty(PROP_START_TIME);

	private static final String PROP_LIVE_TIMEOUT = "live.timeout";

	private static final String LIVE_TIMEOUT_VALUE = System
			.getProperty(PROP_LIVE_TIMEOUT);

	private static final String LICENSE_LOCATION = "license.location";

	private static final String LICENSE_FILENAME = "license.ecp";

	/**
	 * The trailing L makes the product long; one day is 86,400,000 ms.
	 */
	private static final Long DAY = 1000 * 60 * 60 * 24L;

	private static final Long MONTH = DAY * DAYOFMONTH;

	public static final int LIC_STATUS_NOTEXIT = 0;

	public static final int LIC_STATUS_TIMEOUT = 1;

	public static final int LIC_STATUS_FORMAL = 2;

	public static final int LIC_STATUS_TRY = 3;

	public static void check() {
		checkLic(false);
	}

	/**
	 * flag turns on the SELF_YEAR limit in isTimeout; check passes false.
	 */
	public static void checkLic(boolean flag) {
		// 判断程序时候授权
		try {
			// Both time properties must be set on the JVM for them to win over any file; user.info
			// alone is ignored.
			if (StringUtil.isNotEmptyString(START_TIME_VALUE)
					&& StringUtil.isNotEmptyString(LIVE_TIMEOUT_VALUE)) {
				PROP_MAP.put(PROP_START_TIME, START_TIME_VALUE);
				PROP_MAP.put(PROP_LIVE_TIMEOUT, LIVE_TIMEOUT_VALUE);
				if (StringUtil.isNotEmptyString(USER_INFO_VALUE)) {
					PROP_MAP.put(PROP_USER_INFO, USER_INFO_VALUE);
				}
			} else {
				String liscenseFile = System.getProperty(LICENSE_LOCATION);
				Properties p = new Properties();
				if (StringUtil.isNotEmptyString(liscenseFile)) {
					if (LOG.isInfoEnabled()) {
						LOG.info("config license file path is " + liscenseFile);
					}
					File file = new File(liscenseFile);
					// A missing or unreadable configured path leaves p empty, so the classpath
					// lookup below is used.
					if (file.isFile() && file.canRead()) {
						InputStream inStream = new FileInputStream(file);
						p.load(inStream);
					}
					if (p.isEmpty()) {
						// loadAllProperties merges every classpath resource named license.ecp.
						p = PropertiesLoaderUtils
								.loadAllProperties(LICENSE_FILENAME);
					}
				} else {
					// With no license.location set, a license.ecp relative to the working
					// directory is tried before the classpath.
					File file = new File(LICENSE_FILENAME);
					if (file.isFile() && file.canRead()) {

						InputStream inStream = new FileInputStream(file);
						p.load(inStream);
						if (LOG.isInfoEnabled()) {
							LOG.info("default license file path is "
									+ file.getAbsolutePath());
						}
						if (p.isEmpty()) {
							p = PropertiesLoaderUtils
									.loadAllProperties(LICENSE_FILENAME);
						}
					} else {
						p = PropertiesLoaderUtils
								.loadAllProperties(LICENSE_FILENAME);
					}
				}

				if (p != null) {
					for (Iterator<Map.Entry<Object, Object>> it = p.entrySet()
							.iterator(); it.hasNext();) {
						Map.Entry<Object, Object> entry = it.next();
						// File values overwrite earlier map entries that have the same key.
						PROP_MAP.put(entry.getKey().toString(), entry
								.getValue().toString());
					}
				}

			}
			// Without both time entries, no time check runs.
			if (PROP_MAP.containsKey(PROP_START_TIME)
					&& PROP_MAP.containsKey(PROP_LIVE_TIMEOUT)) {
				if (PROP_MAP.containsKey(PROP_USER_INFO)) {
					LOG.info("This software is authorized for "
							+ PROP_MAP.get(PROP_USER_INFO));
				} else {
					LOG.warn("当前程序为试用版本,如果需要更好性能体验,请联系示例公司申请正式版本授权!");
				}
				// isTimeout returns true while the license is still within its span, so the error
				// and the alert follow a false result.
				if (!isTimeout(flag)) {
					if (LOG.isErrorEnabled()) {
						LOG.error("系统授权时间已到,请联系示例公司重新授权.");
					}
					LicCheckStatus.setAlertInfo(LIC_STATUS_FORMAL);
				}
			} else {
				LicCheckStatus.setAlertInfo(LIC_STATUS_FORMAL);
			}

		} catch (Throwable e) {
			// Any failure, including I/O and parse errors, is logged with its message only and
			// turned into the same alert call.
			LOG.error("遇到授权检测错误，系统退出。系统信息：" + e.getMessage());
			LicCheckStatus.setAlertInfo(LIC_STATUS_FORMAL);
		}
	}

	// 返回 true 表示授权仍在有效期内
	private static boolean isTimeout(boolean flag) {
		// Must run first: the map holds encrypted values, and Long.parseLong below needs the
		// decrypted digits.
		configIni();
		if (PROP_MAP.containsKey(PROP_START_TIME)) {
			String s = PROP_MAP.get(PROP_START_TIME);
			if (s != null) {
				String live = PROP_MAP.get(PROP_LIVE_TIMEOUT);
				Long time = Long.valueOf(System.currentTimeMillis());
				try {
					Long start = Long.parseLong(s);
					// Example: 25 elapsed days with live 30 give i = 25·DAY − 30·DAY = −5 days, so
					// day = 5 + 1 = 6. That is within 30, so an expiry warning is logged and the
					// method returns true. With 40 elapsed days, i = +10 days and the method
					// returns false.
					long i = time.longValue() - start.longValue();
					if (live != null) {
						try {
							Long d = Long.parseLong(live);
							i = i - d.longValue() * DAY;
						} catch (Throwable e) {
							// A non-numeric live value falls back to 30 days.
							i = i - MONTH;
						}
					} else {
						i = i - MONTH;
					}
					if (i > 0) {
						return false;
					} else {
						// Adding one counts a partial remaining day as a whole day, and i equal to
						// zero still gives day 1.
						long day = Math.abs(i) / DAY + 1;
						if (flag && day > SELF_YEAR) {
							if (LOG.isWarnEnabled()) {
								LOG.warn("授权用户【"
										+ PROP_MAP.get(PROP_USER_INFO)
										+ "】申请的授权还有 【" + day
										+ "】天过期,版本不匹配,需重新申请3.0版本正式天擎授权.");
							}
							return false;
						}
						if (day <= DAYOFMONTH) {
							if (PROP_MAP.containsKey(PROP_USER_INFO)) {
								if (LOG.isWarnEnabled()) {
									LOG.warn("授权用户【"
											+ PROP_MAP.get(PROP_USER_INFO)
											+ "】申请的授权文件 【" + day
											+ "】天后过期,请及时联系示例公司重新授权.");
								}
							} else {
								if (LOG.isWarnEnabled()) {
									LOG.warn("非授权用户申请的授权文件 【"
											+ day
											+ "】天后过期,请及时联系示例公司重新授权.");
								}
							}
						}
						return true;
					}
				} catch (Throwable ex) {
					// An unparsable start time counts as expired.
					return false;
				}
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Decrypts start.time and live.timeout in place, each with its own key. A missing entry makes
	 * toString throw. Any such failure is only logged, and the entries not yet replaced stay as
	 * they were.
	 */
	private static void configIni() {

		Class cls = null;
		Method dm = null;

		try {
			cls = Class.forName("com.syrotro.ecp.service.tool.EncodeUtil");

			Class[] paramC3 = { String.class, String.class };
			dm = cls.getMethod("decryptString", paramC3);
			// invoke(null, ...) below requires decryptString to be static.
			dm.setAccessible(true);

			Object time = PROP_MAP.get(PROP_START_TIME);
			Object[] paramO3 = { time.toString(), "<START_TIME_KEY>" };

			time = dm.invoke(null, paramO3);
			PROP_MAP.put(PROP_START_TIME, time.toString());

			Object live = PROP_MAP.get(PROP_LIVE_TIMEOUT);
			Object[] paramO4 = { live.toString(), "<LIVE_TIMEOUT_KEY>" };
			live = dm.invoke(null, paramO4);
			PROP_MAP.put(PROP_LIVE_TIMEOUT, live.toString());
			if (LOG.isInfoEnabled()) {
				LOG.info(PROP_START_TIME + ": "
						+ PROP_MAP.get(PROP_START_TIME) + " \n"
						+ PROP_LIVE_TIMEOUT + ": "
						+ PROP_MAP.get(PROP_LIVE_TIMEOUT));
			}
		} catch (Throwable e1) {
			LOG.error("读取授权配置有误!", e1);
		}
	}

}
