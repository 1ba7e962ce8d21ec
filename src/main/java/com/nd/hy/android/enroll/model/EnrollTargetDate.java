/*
 * Plain holder that ties a unit id to a target hash code, a type and a pay type, plus a cadet flag
 * set on its own. Only unitId and the cadet flag have setters. The other three are fixed by the
 * four-argument constructor, and the no-argument constructor leaves them 0 or null. Nothing here
 * computes the hash code, so callers supply it.
 */
package com.nd.hy.android.enroll.model;

/**
 * 报名 目标bean,用于设置 报名结果页面的标识用
 */
public class EnrollTargetDate {

    private  String unitId;
    private int targetHashCode;

    private int type;

    private String payType;

    public EnrollTargetDate(){

    }

    public EnrollTargetDate(String unitId, int targetHashCode, int type, String payType){
        this.unitId=unitId;
        this.targetHashCode=targetHashCode;
        this.type=type;
        this.payType=payType;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getTargetHashCode() {
        return targetHashCode;
    }

    public int getType() {
        return type;
    }

    public String getPayType() {
        return payType;
    }

    private boolean isCadet;

    public boolean isCadet() {
        return isCadet;
    }

    public void setCadet(boolean cadet) {
        isCadet = cadet;
    }
}
