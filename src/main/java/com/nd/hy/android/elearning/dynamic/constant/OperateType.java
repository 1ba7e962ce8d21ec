/*
 * Lists the operation module kinds, each holding a lowercase string code that getOperateType
 * returns.
 */
package com.nd.hy.android.elearning.dynamic.constant;

/**
 * 运营模块类型
 */
public enum OperateType {
    NOTICE("notice"), ACTIVITY_2("activity2"), //活动
    NEW_VOTE("newvote"), VOTING("voting"), QUESTIONNAIRE("questionnaire"), //投票
    NEWS("news"), //资讯
    CHECKINCARD("checkincard"), SIMPLETIMETABLE("simpletimetable"), SCHOOL_COURSE("schoolcourse"),//校历
    WELCOME_GUIDE("welcome_guide");
    private String operateType;

    public String getOperateType() {
        return operateType;
    }

    /**
     * Enum constants are single shared instances, so this changes the code seen by every user of
     * that constant in the process.
     */
    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    OperateType(String operateType) {
        this.operateType = operateType;
    }
}
