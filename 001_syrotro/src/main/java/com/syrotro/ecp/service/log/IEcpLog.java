package com.syrotro.ecp.service.log;

import org.apache.commons.logging.Log;

/**
 * 平台日志
 */
public interface IEcpLog extends Log {
}
