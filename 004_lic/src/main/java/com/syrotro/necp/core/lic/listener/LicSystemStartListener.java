/*
 * Runs license checks at three startup points. On servlet context start it registers the context
 * with AppServerUtil and then runs the context check. On the Spring prepared event it runs the
 * prepared-stage check and schedules periodic checks on a background daemon thread. On the
 * database event it runs the database check and then marks startup finished.
 */
package com.syrotro.necp.core.lic.listener;

import com.syrotro.ecp.framework.jpa.DatabaseEvent;
import com.syrotro.ecp.framework.util.AppServerUtil;
import com.syrotro.necp.core.lic.checker.impl.LicScheduleChecker;
import com.syrotro.necp.core.lic.checker.impl.LicSystemStartChecker;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.orm.jpa.vendor.Database;

public class LicSystemStartListener implements ServletContextListener, ApplicationListener<ApplicationEvent>, DatabaseEvent {


	@Override
	public void onApplicationEvent(ApplicationEvent event) {
		// The event is matched by class-name suffix, not by type, so any event class whose name
		// ends this way starts a checker thread.
		if( event.getClass().getName().endsWith("ApplicationPreparedEvent") ){
			Thread thread = new Thread( new Runnable() {
				@Override
				public void run() {
					LicSystemStartChecker.appPreparedCheck();
					LicScheduleChecker.schedule();					
				}
			});
			thread.setDaemon(true);
			thread.setName("lic checker");
			thread.start();
		}
	}

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		AppServerUtil.initAppServer(sce.getServletContext());
		LicSystemStartChecker.ctxInitedCheck();
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
	}


	@Override
	public void handleEvent(Database type, String url) {
		// A URL containing ":dm:" is reported as "dm" whatever the Database value is; otherwise
		// the enum name is used.
		if( url.indexOf(":dm:") != -1)
			LicSystemStartChecker.databaseInitedCheck("dm", url );	
		else
			LicSystemStartChecker.databaseInitedCheck(type.name(), url );
		LicSystemStartChecker.finishStarted();
	}
}
