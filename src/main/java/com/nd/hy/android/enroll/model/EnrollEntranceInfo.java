/*
 * Holds the enrollment entry state of one unit as the JSON mapper builds it. It carries the nested
 * EnrollVo settings, a numeric status code, the enrollment window, the quota and enrolled counts,
 * and the payment strategy, order, currency and display amount. Status is a plain int, and the
 * STATUS_ constants name codes 0 through 9. Since it is a primitive, a response without "status"
 * leaves 0, which equals STATUS_UNLOGIN.
 */
package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * 报名入口信息
 */
public class EnrollEntranceInfo {

    @JsonProperty("enroll")
    private EnrollVo enrollVo; //报名信息

    @JsonProperty("status")
    private int status; //报名状态：1已报名(报名成功)、2尚未报名(即可以报名)、3报名还未开始、4报名已经结束、5待审核、6待支付、7名额已满）8待填写报名表，0未登录

    /**
     * Compare getStatus() against these constants rather than bare numbers. Code 9 has a constant
     * here but is not among the codes listed on the status field.
     */
    public static final int STATUS_UNLOGIN = 0;           //0 未登录
    public static final int STATUS_ALEADY_ENROLLED = 1;   //1 已报名（报 报名成功）
    public static final int STATUS_CAN_ENROLL = 2;        //2 尚未报名(可以报名)
    public static final int STATUS_NOT_START = 3;         //3 报名未开始
    public static final int STATUS_ENROLL_IS_END = 4;     //4 报名已经结束
    public static final int STATUS_PENDING_AUDIT = 5;     //5 待审核
    public static final int STATUS_NEED_PAY = 6;          //6 待支付
    public static final int STATUS_QUOTA_IS_FULL = 7;     //7 名额已满
    public static final int STATUS_PENDING_ENROLL_FORM = 8; //8 待填写报名表)
    public static final int STATUS_CODE_AUDITING_REFUSE = 9; //9 报名审核不通过

    /**
     * Unlike Enroll and EnrollVo, which keep times as strings, start and end are typed as
     * java.util.Date, so the JSON mapper must convert them while reading.
     */
    @JsonProperty("start")
    private Date start;

    @JsonProperty("end")
    private Date end;

    /**
     * Both counts are ints that default to 0 when their keys are absent.
     */
    @JsonProperty("limit")
    private int limit; //限制个数

    @JsonProperty("enrolled_count")
    private int enrolledCount; //已经报名数

    @JsonProperty("payment_strategy")
    private EnrollStrategy paymentStrategy; //支付策略

    @JsonProperty("pay_order")
    private EnrollPayOrder payOrder; //支付订单

    @JsonProperty("currency")
    private Enrollcurrency currency; //货币信息

    /**
     * Kept as text, not a number, so it is not derived from any payment field here.
     */
    @JsonProperty("display_amount")
    private String displayAmount; // "显示金额"


    public EnrollVo getEnrollVo() {
        return enrollVo;
    }

    public void setEnrollVo(EnrollVo enrollVo) {
        this.enrollVo = enrollVo;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getEnrolledCount() {
        return enrolledCount;
    }

    public void setEnrolledCount(int enrolledCount) {
        this.enrolledCount = enrolledCount;
    }

    public EnrollStrategy getPaymentStrategy() {
        return paymentStrategy;
    }

    public void setPaymentStrategy(EnrollStrategy paymentStrategy) {
        this.paymentStrategy = paymentStrategy;
    }

    public EnrollPayOrder getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(EnrollPayOrder payOrder) {
        this.payOrder = payOrder;
    }

    public Enrollcurrency getCurrency() {
        return currency;
    }

    public void setCurrency(Enrollcurrency currency) {
        this.currency = currency;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }

    public void setDisplayAmount(String displayAmount) {
        this.displayAmount = displayAmount;
    }
}
