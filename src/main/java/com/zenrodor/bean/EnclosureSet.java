/*
 * Holds one record as a mutable bean of integer ids and flags, a points value kept as one String,
 * and dates kept as Strings that are never parsed or checked. Setters store values as given, so an
 * unset int field reads 0 and an unset String field reads null.
 */
package com.zenrodor.bean;

/**
 * Description: 电子围栏实体类
 */
public class EnclosureSet {
    private int id;
    private int companyId;
    private int cusId;
    /**
     * Kept as a single String; this class does no splitting or validation of the points it
     * carries.
     */
    private String efencePoints;
    /**
     * Start and end dates are plain Strings, so nothing here checks their format or that the start
     * comes before the end.
     */
    private String startDate;
    private String endDate;
    /**
     * An int rather than a boolean; any value is accepted, and an unset field reads 0.
     */
    private int isEnable;
    private String modifyDate;
    private String createDate;

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * Declared between accessors rather than with the other fields, as are efenceType and
     * efenceScope; like every int field here it defaults to 0.
     */
    private int alarmType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getCusId() {
        return cusId;
    }

    public void setCusId(int cusId) {
        this.cusId = cusId;
    }

    public String getEfencePoints() {
        return efencePoints;
    }

    public void setEfencePoints(String efencePoints) {
        this.efencePoints = efencePoints;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getEfenceType() {
        return efenceType;
    }

    public void setEfenceType(int efenceType) {
        this.efenceType = efenceType;
    }

    private int efenceType;

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getEfenceScope() {
        return efenceScope;
    }

    public void setEfenceScope(int efenceScope) {
        this.efenceScope = efenceScope;
    }

    private int efenceScope;

}
