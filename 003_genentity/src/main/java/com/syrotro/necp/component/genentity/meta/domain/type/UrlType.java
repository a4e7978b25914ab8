package com.syrotro.necp.component.genentity.meta.domain.type;

/**
 * Url类型
 *
 */
public enum UrlType {
	/**
	 * url,
	 */
	URL,

	/**
	 * ID
	 */
	FORMAT_ID;

}
