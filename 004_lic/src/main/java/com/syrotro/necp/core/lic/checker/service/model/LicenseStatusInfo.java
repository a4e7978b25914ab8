/*
 * Holds one license status record as a plain serializable bean. Every field is set and read only
 * through its matching getter and setter, with no checks, conversion or defaults beyond Java's
 * own, so Strings start as null and countDownDay as 0. Dates, status and type are all kept as
 * text, so any parsing or formatting happens in the code that fills or reads the bean.
 */
package com.syrotro.necp.core.lic.checker.service.model;

import java.io.Serializable;

public class LicenseStatusInfo implements Serializable {
    /**
     * The fixed version number keeps streams written before a field was added or removed readable,
     * because Java then ignores unknown fields and leaves missing ones at their defaults.
     */
    private static final long serialVersionUID = 1L;
    private String vipAddress;
    private String serverName;
    private String licStatus;
    private String licType;
    /**
     * Kept as free text; no date format is checked or enforced here.
     */
    private String overDueDate;
    /**
     * A plain int, so a bean whose setter was never called reports 0 days, which looks the same as
     * an explicit zero.
     */
    private int countDownDay; // 到期倒计时（天）
    private String activationDateTime; // 首次激活时间
    private String machineCode; // 机器码
    private String registerUrl; // 激活码申请地址

    /**
     * @return String
     */
    public String getVipAddress() {
        return vipAddress;
    }

    /**
     * @param vipAddress
     */
    public void setVipAddress(String vipAddress) {
        this.vipAddress = vipAddress;
    }

    /**
     * @return String
     */
    public String getLicStatus() {
        return licStatus;
    }

    /**
     * @param licStatus
     */
    public void setLicStatus(String licStatus) {
        this.licStatus = licStatus;
    }

    /**
     * @return String
     */
    public String getLicType() {
        return licType;
    }

    /**
     * @param licType
     */
    public void setLicType(String licType) {
        this.licType = licType;
    }

    /**
     * @return String
     */
    public String getOverDueDate() {
        return overDueDate;
    }

    /**
     * @param overDueDate
     */
    public void setOverDueDate(String overDueDate) {
        this.overDueDate = overDueDate;
    }

    /**
     * @return int
     */
    public int getCountDownDay() {
        return countDownDay;
    }

    /**
     * @param countDownDay
     */
    public void setCountDownDay(int countDownDay) {
        this.countDownDay = countDownDay;
    }

    /**
     * @return String
     */
    public String getActivationDateTime() {
        return activationDateTime;
    }

    /**
     * @param activationDateTime
     */
    public void setActivationDateTime(String activationDateTime) {
        this.activationDateTime = activationDateTime;
    }

    /**
     * @return String
     */
    public String getMachineCode() {
        return machineCode;
    }

    /**
     * @param machineCode
     */
    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    /**
     * @return String
     */
    public String getRegisterUrl() {
        return registerUrl;
    }

    /**
     * @param registerUrl
     */
    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    /**
     * @param serverName the serverName to set
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * @return the serverName
     */
    public String getServerName() {
        return serverName;
    }


}
