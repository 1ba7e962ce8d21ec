/*
 * Wraps one user's view of an ability exam as returned by the server: the exam, the user's exam
 * record, an optional answer session, a numeric status, the enrollment flag and the server time.
 * isNormal and isContinue compare the status int against the constants below, so callers can
 * branch without the raw numbers.
 */
package com.nd.ele.android.exp.data.model.ability;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UserExamSession;

/**
 * 考试详情<p>
 * 考试的当前状态<br>
 * 包含定岗定测
 */
public class AbilityExamDetail {

    /**
     * Status codes matched against ability_exam_user_status, and only 2, 3 and 4 are tested inside
     * this class.
     */
    public static final int UPCOMING_EXAM = 1;
    public static final int IMMEDIATELY_EXAM = 2;
    public static final int CONTINUE_EXAM = 3;
    public static final int AGAIN_EXAM_SESSION = 4;
    public static final int END_EXAM = 6;

    @JsonProperty("ability_exam")
    private AbilityExam abilityExam;

    @JsonProperty("ability_exam_user")
    private AbilityExamUser abilityExamUser;

    @JsonProperty("ability_exam_user_status")
    private int abilityExamUserStatus;

    @JsonProperty("ability_exam_user_session")
    private UserExamSession userExamSession;

    @JsonProperty("need_enroll")
    private boolean needEnroll;

    @JsonProperty("server_time")
    private String serverTime;

    public AbilityExam getAbilityExam() {
        return abilityExam;
    }

    public AbilityExamUser getAbilityExamUser() {
        return abilityExamUser;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public int getAbilityExamUserStatus() {
        return abilityExamUserStatus;
    }

    public String getServerTime() {
        return serverTime;
    }

    /**
     * Returns null instead of throwing when ability_exam was missing, and the nested exam may
     * itself be null.
     */
    public AbilityExam.Exam getExam() {
        if(abilityExam == null){
            return null;
        }else {
            return abilityExam.getExam();
        }
    }

    /**
     * 是否是正常考试
     * @return true - 正常考试
     */
    public boolean isNormal(){
        // Status 2 or 4 gives true, 3 is left to isContinue, and 1, 6 or any other value is false
        // in both methods.
        if(abilityExamUserStatus == AGAIN_EXAM_SESSION
                || abilityExamUserStatus == IMMEDIATELY_EXAM){
            return true;
        }
        return false;
    }

    /**
     * 是否是继续考试
     * @return true - 继续考试
     */
    public boolean isContinue(){
        if(abilityExamUserStatus == CONTINUE_EXAM){
            return true;
        }
        return false;
    }

    public boolean isNeedEnroll() {
        return needEnroll;
    }

    /**
     * The only setter here, so needEnroll can change after parsing while every other field keeps
     * its parsed value.
     */
    public void setNeedEnroll(boolean needEnroll) {
        this.needEnroll = needEnroll;
    }
}
