/*
 * Runs the periodic license check on one shared static Timer, calling
 * LicSystemStartChecker.scheduleCheck every LicCon.CHECK_PERIOD ms. Any Throwable is logged and
 * sets the status to 0, so one failure does not end the timer thread. schedule waits one period
 * before the first run, while scheduleAndStart replaces the timer and runs first after one second.
 */
package com.syrotro.necp.core.lic.checker.impl;

import com.syrotro.necp.core.lic.cons.LicCon;
import com.syrotro.necp.core.lic.logger.impl.LogEasy;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;

import java.util.Timer;
import java.util.TimerTask;

public final class LicScheduleChecker {
	public final static ILogEasy LOGGER = LogEasy
			.getLogger("com.syrotro.ecp.license.check");
	private static Timer scheduleLicCheckTimer = new Timer();

	private LicScheduleChecker() {

	}

	public static void schedule() {
		scheduleLicCheckTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					LicSystemStartChecker.scheduleCheck();
				} catch (Throwable e) {
					LOGGER.ifNeedError("授权检测有误，请联系系统管理员！", e);
					LicCheckStatus.setAlertInfo(0);
				}
			}

		}, LicCon.CHECK_PERIOD, LicCon.CHECK_PERIOD);
	}

	public static void scheduleAndStart() {
		// Cancelling drops every task queued earlier, including one added by schedule, so the
		// checks never run twice in parallel.
		scheduleLicCheckTimer.cancel();
		scheduleLicCheckTimer = new Timer();
		scheduleLicCheckTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					LicSystemStartChecker.scheduleCheck();
				} catch (Throwable e) {
					LOGGER.ifNeedError("授权检测有误，请联系系统管理员！", e);
					LicCheckStatus.setAlertInfo(0);
				}
			}

		}, 1000, LicCon.CHECK_PERIOD);
	}

}
