package com.syrotro.ecp.service.model;

import java.io.Serializable;

/**
 * 持久化对象标记
 */
public interface IPersistObject extends Serializable {
}
