/*
 * A richer periodic result. It adds the paper, online exam settings, per-question marks, rank
 * configs, mark stats, the previous session, a user status code and a free-form view config. Its
 * derived getters reach into onlineExam or periodicExamSession. Each one returns a fixed fallback
 * instead of throwing when the nested object is missing.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.RankConfig;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMarkStat;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

import java.util.HashMap;
import java.util.List;

public class PeriodicResultAndQuestionMark {

    @JsonProperty("share_link")
    private ShareLink shareLink;

    @JsonProperty("user_exam_session")
    private UserExamSession userExamSession;

    @JsonProperty("total_session_number")
    private int totalSessionNumber;

    @JsonProperty("periodic_exam_session")
    private PeriodicExamSession periodicExamSession;


    @JsonProperty("module_settings")
    private List<NewModuleSetting> moduleSettings;

    @JsonProperty("can_analysis")
    private boolean canAnalysis;

    @JsonProperty("paper")
    private Paper paper;

    @JsonProperty("online_exam")
    private OnlineExam onlineExam;

    @JsonProperty("user_question_marks")
    private List<UserQuestionMark> userQuestionMarks;

    @JsonProperty("rank_configs")
    private List<RankConfig> rankConfigs;

    @JsonProperty("user_paper_mark_stat_vo")
    private UserPaperMarkStat userPaperMarkStat;

    /**
     * This is a second UserExamSession, kept apart from userExamSession under its own key.
     */
    @JsonProperty("last_user_exam_session")
    private UserExamSession lastUserExamSession;

    @JsonProperty("periodic_exam_user_status")
    private int periodicExamUserStatus;

    /**
     * A raw HashMap. Jackson fills it with nested maps, lists and plain values, so callers must
     * cast what they read.
     */
    @JsonProperty("biz_view_config")
    private HashMap bizViewConfig;

    /**
     * Walks periodicExamSession, then its exam, then the name. A null at either step yields null.
     */
    public String getExamName() {
        if (periodicExamSession == null) {
            return null;
        }
        PeriodicExamSession.Exam exam = periodicExamSession.getExam();
        return exam != null ? exam.getName() : null;
    }

    /**
     * Yields false when onlineExam or its answer config is missing, so absent data reads as "not
     * single response".
     */
    public boolean isSingleResponse(){
        if (onlineExam == null) {
            return false;
        }

        if (onlineExam.getAnswerConfig() == null) {
            return false;
        }

        return onlineExam.getAnswerConfig().isSingleResponse();
    }

    public String getOnlineExamId(){
        return onlineExam != null ? onlineExam.getId(): null;
    }

    public OnlineExam getOnlineExam() { return onlineExam; }

    public ShareLink getShareLink() {
        return shareLink;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public int getTotalSessionNumber() {
        return totalSessionNumber;
    }

    public PeriodicExamSession getPeriodicExamSession() {
        return periodicExamSession;
    }

    public List<NewModuleSetting> getModuleSettings() {
        return moduleSettings;
    }

    public boolean isCanAnalysis() { return canAnalysis; }

    public Paper getPaper() { return paper; }

    public List<UserQuestionMark> getUserQuestionMarks() { return userQuestionMarks; }

    public List<RankConfig> getRankConfigs() { return rankConfigs; }

    public UserPaperMarkStat getUserPaperMarkStat() {
        return userPaperMarkStat;
    }

    public UserExamSession getLastUserExamSession() { return lastUserExamSession; }

    public int getPeriodicExamUserStatus() {
        return periodicExamUserStatus;
    }

    /**
     * With no onlineExam, scores are shown. That fallback is true, the opposite of
     * isSingleResponse.
     */
    public boolean showScore(){
        return onlineExam == null? true : onlineExam.showScore();
    }

    public HashMap getBizViewConfig() {
        return bizViewConfig;
    }

    /**
     * Yields 0 with no onlineExam, which cannot be told apart from a real total of 0.
     */
    public int getTotalScore(){
        return onlineExam == null ? 0 : onlineExam.getTotalScore();
    }

    /**
     * Putting the constant first in equals means a null business type gives false instead of
     * throwing.
     */
    public boolean isOnlineExamType() {
        if (this.onlineExam != null) {
            return "online_exam".equals(this.onlineExam.getBusinessType());
        }
        return false;
    }

    /**
     * Yields an empty string, not null, when onlineExam is missing. That value never equals
     * "online_exam", so isOnlineExamType agrees.
     */
    public String getBusinessType() {
        if (this.onlineExam != null) {
            return this.onlineExam.getBusinessType();
        }
        return "";
    }

}
