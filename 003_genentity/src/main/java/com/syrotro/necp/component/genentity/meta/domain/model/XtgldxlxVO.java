/*
 * Holds one record of plain values in private fields, each read and written only through its own
 * getter and setter with no logic in between. The fields are independent: no setter checks its
 * input or changes another field, so callers may fill them in any order or leave some unset. An
 * unset int field reads as 0 and an unset String or Date field reads as null.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import java.util.Date;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every instance
 * starts with all fields at their defaults. equals and hashCode come from Object, so two instances
 * holding the same values still compare unequal and act as different keys in a HashMap.
 */
public class XtgldxlxVO{

	private static final long serialVersionUID = 353335391949471325L;

	//GDBZ
	private int gdbz;
	//EXTERNCHECK
	private int externcheck;
	//DXLXMS
	private String dxlxms;
	//BARCODEBZ
	private String barcodebz;
	//DXFL_CHECK
	private int dxfl_check;
	//DXLXID2
	private String dxlxid2;
	//CHOICESET
	private String choiceset;
	//STIME
	private Date stime;
	//DXLXDM
	private String dxlxdm;
	//SHAREORNOT
	private int shareornot;
	//HYPERLINKBZ
	private int hyperlinkbz;
	//ETIME
	private Date etime;
	//RELABZ
	private int relabz;
	//DXLXID3
	private String dxlxid3;
	//CHILDBZ
	private int childbz;
	//PAGEID
	private int pageid;
	//DXLXID1
	private String dxlxid1;
	//DXLXID
	private String dxlxid;
	//EXTMCBZ
	private int extmcbz;
	//DXLXNAME
	private String dxlxname;
	//DXKZBZ
	private int dxkzbz;
	//COMPID
	private String compid;
	//FLBH
	private String flbh;
	//TJBMBZ
	private int tjbmbz;
	//TYBZ
	private int tybz;
	//UPGRADE_SIGN
	private int upgrade_sign;
	//EXPORTFLAG
	private int exportflag;


	/**
	 * Each int getter returns 0 for a field that was never set, so a caller cannot tell an unset
	 * value from one that was set to 0.
	 */
	public int getGdbz() {
		return this.gdbz;
	}
	/**
	 * Every int setter stores its argument unchanged; negative values and values outside any
	 * expected range are accepted, for example setGdbz(-5) makes getGdbz() return -5.
	 */
	public void setGdbz(int newGdbz) {
		this.gdbz = newGdbz;
	}
	public int getExterncheck() {
		return this.externcheck;
	}
	public void setExterncheck(int newExterncheck) {
		this.externcheck = newExterncheck;
	}
	public String getDxlxms() {
		return this.dxlxms;
	}
	public void setDxlxms(String newDxlxms) {
		this.dxlxms = newDxlxms;
	}
	public String getBarcodebz() {
		return this.barcodebz;
	}
	public void setBarcodebz(String newBarcodebz) {
		this.barcodebz = newBarcodebz;
	}
	public int getDxfl_check() {
		return this.dxfl_check;
	}
	public void setDxfl_check(int newDxfl_check) {
		this.dxfl_check = newDxfl_check;
	}
	public String getDxlxid2() {
		return this.dxlxid2;
	}
	public void setDxlxid2(String newDxlxid2) {
		this.dxlxid2 = newDxlxid2;
	}
	public String getChoiceset() {
		return this.choiceset;
	}
	public void setChoiceset(String newChoiceset) {
		this.choiceset = newChoiceset;
	}
	/**
	 * Returns the same Date object the setter received, not a copy, so changing that object
	 * through the returned reference also changes what this holder reports.
	 */
	public Date getStime() {
		return this.stime;
	}
	/**
	 * Keeps the caller's Date reference as it is, and null is accepted; if the caller later
	 * changes that Date object, the change shows up here too.
	 */
	public void setStime(Date newStime) {
		this.stime = newStime;
	}
	public String getDxlxdm() {
		return this.dxlxdm;
	}
	public void setDxlxdm(String newDxlxdm) {
		this.dxlxdm = newDxlxdm;
	}
	public int getShareornot() {
		return this.shareornot;
	}
	public void setShareornot(int newShareornot) {
		this.shareornot = newShareornot;
	}
	public int getHyperlinkbz() {
		return this.hyperlinkbz;
	}
	public void setHyperlinkbz(int newHyperlinkbz) {
		this.hyperlinkbz = newHyperlinkbz;
	}
	/**
	 * Shares its Date object with callers in the same way as getStime.
	 */
	public Date getEtime() {
		return this.etime;
	}
	/**
	 * Stores the reference without comparing it to stime, so the two dates may be set in either
	 * order.
	 */
	public void setEtime(Date newEtime) {
		this.etime = newEtime;
	}
	public int getRelabz() {
		return this.relabz;
	}
	public void setRelabz(int newRelabz) {
		this.relabz = newRelabz;
	}
	public String getDxlxid3() {
		return this.dxlxid3;
	}
	public void setDxlxid3(String newDxlxid3) {
		this.dxlxid3 = newDxlxid3;
	}
	public int getChildbz() {
		return this.childbz;
	}
	public void setChildbz(int newChildbz) {
		this.childbz = newChildbz;
	}
	public int getPageid() {
		return this.pageid;
	}
	public void setPageid(int newPageid) {
		this.pageid = newPageid;
	}
	public String getDxlxid1() {
		return this.dxlxid1;
	}
	public void setDxlxid1(String newDxlxid1) {
		this.dxlxid1 = newDxlxid1;
	}
	public String getDxlxid() {
		return this.dxlxid;
	}
	public void setDxlxid(String newDxlxid) {
		this.dxlxid = newDxlxid;
	}
	public int getExtmcbz() {
		return this.extmcbz;
	}
	public void setExtmcbz(int newExtmcbz) {
		this.extmcbz = newExtmcbz;
	}
	public String getDxlxname() {
		return this.dxlxname;
	}
	public void setDxlxname(String newDxlxname) {
		this.dxlxname = newDxlxname;
	}
	public int getDxkzbz() {
		return this.dxkzbz;
	}
	public void setDxkzbz(int newDxkzbz) {
		this.dxkzbz = newDxkzbz;
	}
	public String getCompid() {
		return this.compid;
	}
	public void setCompid(String newCompid) {
		this.compid = newCompid;
	}
	public String getFlbh() {
		return this.flbh;
	}
	public void setFlbh(String newFlbh) {
		this.flbh = newFlbh;
	}
	public int getTjbmbz() {
		return this.tjbmbz;
	}
	public void setTjbmbz(int newTjbmbz) {
		this.tjbmbz = newTjbmbz;
	}
	public int getTybz() {
		return this.tybz;
	}
	public void setTybz(int newTybz) {
		this.tybz = newTybz;
	}
	public int getUpgrade_sign() {
		return this.upgrade_sign;
	}
	public void setUpgrade_sign(int newUpgrade_sign) {
		this.upgrade_sign = newUpgrade_sign;
	}
	public int getExportflag() {
		return this.exportflag;
	}
	/**
	 * The last setter works like every other one: it stores the value and returns nothing, so
	 * calls cannot be chained.
	 */
	public void setExportflag(int newExportflag) {
		this.exportflag = newExportflag;
	}
}
