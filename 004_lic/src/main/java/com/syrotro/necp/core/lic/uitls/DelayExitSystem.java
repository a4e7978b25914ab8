/*
 * Holds a one-minute constant in milliseconds, a named license-check logger and a shared Timer.
 */
package com.syrotro.necp.core.lic.uitls;

import com.syrotro.necp.core.lic.logger.impl.LogEasy;
import com.syrotro.necp.core.lic.logger.service.ILogEasy;

import java.util.Timer;

public final class DelayExitSystem {

  private DelayExitSystem() {

  }

  private static final int M_TIME = 60 * 1000;
  public static final ILogEasy LOGGER = LogEasy.getLogger("com.syrotro.ecp.license.check");

  /**
   * Constructing the Timer at class load starts its background thread.
   */
  private static Timer delayExistTimer = new java.util.Timer();

}
