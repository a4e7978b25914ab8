/*
 * Holds the JWT claims sub, aud, iss, iat and exp as plain fields with getters and setters.
 */
package com.syrotro.necp.umc.jadp;

/**
 * JADP令牌中的声明:主题、受众、颁发者与时效
 */
public class JadpLoginContext {
	private String sub;
	private String aud;
	private String iss;
	/**
	 * iat and exp are boxed Longs, so they can be null when unset rather than 0.
	 */
	private Long iat;
	private Long exp;

	public String getSub() {
		return sub;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public String getAud() {
		return aud;
	}

	public void setAud(String aud) {
		this.aud = aud;
	}

	public String getIss() {
		return iss;
	}

	public void setIss(String iss) {
		this.iss = iss;
	}

	public Long getIat() {
		return iat;
	}

	public void setIat(Long iat) {
		this.iat = iat;
	}

	public Long getExp() {
		return exp;
	}

	public void setExp(Long exp) {
		this.exp = exp;
	}
}
