/*
 * Carries one record of plain values: numbered String fields, int fields, two BigDecimal fields
 * and two Date fields, each reached only through its own getter and setter with no logic in
 * between. Setters check nothing and change no other field, so fields may be set in any order or
 * not at all. Unset String, BigDecimal and Date fields read as null, and unset int fields read as
 * 0.
 */
package com.syrotro.necp.component.genentity.meta.domain.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, and equality is by identity because equals and
 * hashCode are not overridden. Nothing is synchronized, so threads that share an instance and
 * write to it need to coordinate outside this class.
 */
public class XtitemsdxVO {

	private static final long serialVersionUID = 1L;

	//CAP4
	private String cap4;
	//IID
	private int iid;
	//KIND
	private String kind;
	//CODE10
	private String code10;
	//CODE5
	private String code5;
	//STOPCOUNT
	private int stopcount;
	//CODE6
	private String code6;
	//LEAF
	private BigDecimal leaf;
	//CAP7
	private String cap7;
	//CAP8
	private String cap8;
	//STOPED
	private int stoped;
	//BLOCKCODE
	private String blockcode;
	//ITEMLEVEL
	private BigDecimal itemlevel;
	//CAP2
	private String cap2;
	//CAP10
	private String cap10;
	//CAP5
	private String cap5;
	//ZJM
	private String zjm;
	//CODE
	private String code;
	//CAP6
	private String cap6;
	//CAPTION
	private String caption;
	//CAP1
	private String cap1;
	//CODE3
	private String code3;
	//CODE4
	private String code4;
	//FLGID
	private int flgid;
	//CODE9
	private String code9;
	//CAP3
	private String cap3;
	//COMPID
	private String compid;
	//POSITION
	private String position;
	//CAP9
	private String cap9;
	//CODE8
	private String code8;
	//CODE7
	private String code7;
	//CODE1
	private String code1;
	//ITEMCODE
	private String itemcode;
	//STIME
	private Date stime;
	//CODE2
	private String code2;
	//ETIME
	private Date etime;


	/**
	 * The numbered cap and code fields, 1 through 10, are separate values; setting one never
	 * fills, clears or shifts any other.
	 */
	public String getCap4() {
		return this.cap4;
	}
	public void setCap4(String newCap4) {
		this.cap4 = newCap4;
	}
	/**
	 * Returns 0 when iid was never set, which looks the same as an explicit 0.
	 */
	public int getIid() {
		return this.iid;
	}
	public void setIid(int newIid) {
		this.iid = newIid;
	}
	public String getKind() {
		return this.kind;
	}
	public void setKind(String newKind) {
		this.kind = newKind;
	}
	public String getCode10() {
		return this.code10;
	}
	public void setCode10(String newCode10) {
		this.code10 = newCode10;
	}
	public String getCode5() {
		return this.code5;
	}
	public void setCode5(String newCode5) {
		this.code5 = newCode5;
	}
	public int getStopcount() {
		return this.stopcount;
	}
	public void setStopcount(int newStopcount) {
		this.stopcount = newStopcount;
	}
	public String getCode6() {
		return this.code6;
	}
	public void setCode6(String newCode6) {
		this.code6 = newCode6;
	}
	/**
	 * Returns the stored BigDecimal, or null if it was never set; callers that do arithmetic on it
	 * must handle null, unlike the int fields. Because BigDecimal is immutable, sharing the
	 * reference cannot change the value held here.
	 */
	public BigDecimal getLeaf() {
		return this.leaf;
	}
	public void setLeaf(BigDecimal newLeaf) {
		this.leaf = newLeaf;
	}
	public String getCap7() {
		return this.cap7;
	}
	public void setCap7(String newCap7) {
		this.cap7 = newCap7;
	}
	public String getCap8() {
		return this.cap8;
	}
	public void setCap8(String newCap8) {
		this.cap8 = newCap8;
	}
	public int getStoped() {
		return this.stoped;
	}
	/**
	 * stoped is an int, not a boolean, and any value is stored unchanged; 2 or -1 are kept just as
	 * given.
	 */
	public void setStoped(int newStoped) {
		this.stoped = newStoped;
	}
	public String getBlockcode() {
		return this.blockcode;
	}
	public void setBlockcode(String newBlockcode) {
		this.blockcode = newBlockcode;
	}
	public BigDecimal getItemlevel() {
		return this.itemlevel;
	}
	/**
	 * The value keeps the scale it was set with, so 1 and 1.00 read back differently and are
	 * unequal under BigDecimal.equals, though compareTo returns 0 for them.
	 */
	public void setItemlevel(BigDecimal newItemlevel) {
		this.itemlevel = newItemlevel;
	}
	public String getCap2() {
		return this.cap2;
	}
	public void setCap2(String newCap2) {
		this.cap2 = newCap2;
	}
	public String getCap10() {
		return this.cap10;
	}
	public void setCap10(String newCap10) {
		this.cap10 = newCap10;
	}
	public String getCap5() {
		return this.cap5;
	}
	public void setCap5(String newCap5) {
		this.cap5 = newCap5;
	}
	public String getZjm() {
		return this.zjm;
	}
	public void setZjm(String newZjm) {
		this.zjm = newZjm;
	}
	public String getCode() {
		return this.code;
	}
	public void setCode(String newCode) {
		this.code = newCode;
	}
	public String getCap6() {
		return this.cap6;
	}
	public void setCap6(String newCap6) {
		this.cap6 = newCap6;
	}
	public String getCaption() {
		return this.caption;
	}
	public void setCaption(String newCaption) {
		this.caption = newCaption;
	}
	public String getCap1() {
		return this.cap1;
	}
	public void setCap1(String newCap1) {
		this.cap1 = newCap1;
	}
	public String getCode3() {
		return this.code3;
	}
	public void setCode3(String newCode3) {
		this.code3 = newCode3;
	}
	public String getCode4() {
		return this.code4;
	}
	public void setCode4(String newCode4) {
		this.code4 = newCode4;
	}
	public int getFlgid() {
		return this.flgid;
	}
	public void setFlgid(int newFlgid) {
		this.flgid = newFlgid;
	}
	public String getCode9() {
		return this.code9;
	}
	public void setCode9(String newCode9) {
		this.code9 = newCode9;
	}
	public String getCap3() {
		return this.cap3;
	}
	public void setCap3(String newCap3) {
		this.cap3 = newCap3;
	}
	public String getCompid() {
		return this.compid;
	}
	public void setCompid(String newCompid) {
		this.compid = newCompid;
	}
	public String getPosition() {
		return this.position;
	}
	public void setPosition(String newPosition) {
		this.position = newPosition;
	}
	public String getCap9() {
		return this.cap9;
	}
	public void setCap9(String newCap9) {
		this.cap9 = newCap9;
	}
	public String getCode8() {
		return this.code8;
	}
	public void setCode8(String newCode8) {
		this.code8 = newCode8;
	}
	public String getCode7() {
		return this.code7;
	}
	public void setCode7(String newCode7) {
		this.code7 = newCode7;
	}
	public String getCode1() {
		return this.code1;
	}
	public void setCode1(String newCode1) {
		this.code1 = newCode1;
	}
	public String getItemcode() {
		return this.itemcode;
	}
	public void setItemcode(String newItemcode) {
		this.itemcode = newItemcode;
	}
	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this holder's
	 * stime.
	 */
	public Date getStime() {
		return this.stime;
	}
	/**
	 * Stores the caller's Date reference and accepts null; later changes the caller makes to that
	 * Date object show up here.
	 */
	public void setStime(Date newStime) {
		this.stime = newStime;
	}
	public String getCode2() {
		return this.code2;
	}
	public void setCode2(String newCode2) {
		this.code2 = newCode2;
	}
	/**
	 * Hands out the same Date object that setEtime received, without copying it.
	 */
	public Date getEtime() {
		return this.etime;
	}
	/**
	 * Stores the reference without comparing it to stime, so an end value earlier than the start
	 * value is accepted.
	 */
	public void setEtime(Date newEtime) {
		this.etime = newEtime;
	}
}
