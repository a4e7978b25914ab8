/*
 * Serializable holder of a string Id, a name and an extended name.
 */
package com.syrotro.necp.core.service.model;

import java.io.Serializable;

/**
 * Id、名称与扩展名称
 */
public class StrIdNameModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gid;

	private String name;

	private String nameExt;

	public StrIdNameModel() {
	}

	public StrIdNameModel(Object gid, String name, String nameExt) {
		// Accepts any key type and stores its String.valueOf form, so Long 42 becomes "42"; a null
		// key stays null rather than becoming "null".
		this.gid = gid == null ? null : String.valueOf(gid);
		this.name = name;
		this.nameExt = nameExt;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameExt() {
		return nameExt;
	}
}
