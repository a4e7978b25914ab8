package com.syrotro.necp.core.service.dcispec;

/**
 * REST 服务标记
 */
public interface IRestService {
}
