/*
 * Holds a self-paced exam's detail as Jackson reads it from JSON, each annotated field taking the
 * value of the snake_case key named in its annotation. Most members just return fields. The others
 * derive answers from the integer user status and from the nested onlineExam and
 * periodicExamSession objects, and they check for or catch null so that a partial response yields
 * null, false, true or an empty string rather than an exception. A few setters let callers replace
 * the session, user session, status and pre-generated paper path after parsing, which changes what
 * the derived checks return.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.PassRule;
import com.nd.ele.android.exp.data.model.RankConfig;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMarkStat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 自主考试详情
 */
public class OnlineExamDetail implements Serializable {
    /**
     * Declared as a raw HashMap, so entries come back untyped and callers must cast the values
     * themselves.
     */
    @JsonProperty("biz_view_config")
    private HashMap bizViewConfig;
    @JsonProperty("need_enroll")
    private boolean needEnroll;
    @JsonProperty("periodic_exam")
    private PeriodicExam periodicExam;
    @JsonProperty("periodic_exam_session")
    private PeriodicExamSession periodicExamSession;
    @JsonProperty("periodic_exam_session_user")
    private PeriodicExamSessionUser periodicExamSessionUser;
    @JsonProperty("user_exam_session")
    private UserExamSession userExamSession;
    @JsonProperty("highest_score_user_exam_session")
    private UserExamSession highestScoreUserExamSession;
    @JsonProperty("next_periodic_exam_session")
    private PeriodicExamSession nextPeriodicExamSession;
    @JsonProperty("next_user_exam_session")
    private UserExamSession nextUserExamSession;
    /**
     * Integer status code read by the isExamEnd, isNormal, isBeforeExam and isContinue checks
     * below; an absent key leaves it at 0, which none of those checks accepts.
     */
    @JsonProperty("periodic_exam_user_status")
    private int periodicExamUserStatus;
    @JsonProperty("server_time")
    private String serverTime;
    @JsonProperty("module_settings")
    private List<NewModuleSetting> moduleSettings;
    @JsonProperty("rank_configs")
    private List<RankConfig> rankConfigs;
    @JsonProperty("show_wrong_question")
    private boolean showWrongQuestion;
    @JsonProperty("show_history_session")
    private boolean showHistorySession;
    @JsonProperty("enable_subscribe_exam_remind")
    private boolean enableSubscribeExamRemind;
    @JsonProperty("share_link")
    private ShareLink shareLink;
    @JsonProperty("plugin_infos")
    private List<PluginInfo> pluginInfos;

    @JsonProperty("pre_gen_paper_path")
    private String preGenPaperPath;

    public void setPreGenPaperPath(String preGenPaperPath) {
        this.preGenPaperPath = preGenPaperPath;
    }

    public String getPreGenPaperPath() {
        return preGenPaperPath;
    }

    public boolean isShowHistorySession() {
        return showHistorySession;
    }

    public boolean isEnableSubscribeExamRemind() {
        return enableSubscribeExamRemind;
    }

    public void setEnableSubscribeExamRemind(boolean enableSubscribeExamRemind) {
        this.enableSubscribeExamRemind = enableSubscribeExamRemind;
    }

    //考试的平均分，考试结果页面显示
    @JsonProperty("avg_score")
    private double avgScore;

    public double getAvgScore() {
        return avgScore;
    }

    //是否启用通过规则，true-启用，false-不启用
    @JsonProperty("enable_pass_rule")
    private boolean enablePassRule;

    public boolean isEnablePassRule() {
        return enablePassRule;
    }

    public List<PluginInfo> getPluginInfos() {
        return pluginInfos;
    }

    @JsonProperty("online_exam")
    private OnlineExam onlineExam;
    //当前登录用户是否通过该考试，true:通过, false:未通过
    @JsonProperty("passed")
    private Boolean passed;


    /**
     * 当前登录用户表现
     */
    @JsonProperty("user_paper_mark_stat_vo")
    private UserPaperMarkStat userPaperMarkStat;

    //通过规则
    @JsonProperty("pass_rule")
    private PassRule passRule;


    public PassRule getPassRule() {
        return passRule;
    }

    /**
     * Returns the boxed Boolean, which stays null when the key is absent or null, so unboxing the
     * result without a check throws NullPointerException.
     */
    public Boolean getPassed() {
        return passed;
    }

    public UserPaperMarkStat getUserPaperMarkStat() {
        return userPaperMarkStat;
    }



    public void setPeriodicExamSession(PeriodicExamSession periodicExamSession) {
        this.periodicExamSession = periodicExamSession;
    }

    public PeriodicExam getPeriodicExam() {
        return periodicExam;
    }

    public PeriodicExamSession getPeriodicExamSession() {
        return periodicExamSession;
    }

    public PeriodicExamSessionUser getPeriodicExamSessionUser() {
        return periodicExamSessionUser;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public UserExamSession getHighestScoreUserExamSession() {
        return highestScoreUserExamSession;
    }

    public PeriodicExamSession getNextPeriodicExamSession() {
        return nextPeriodicExamSession;
    }


    public int getPeriodicExamUserStatus() {
        return periodicExamUserStatus;
    }


    public void setPeriodicExamUserStatus(int periodicExamUserStatus) {
        this.periodicExamUserStatus = periodicExamUserStatus;
    }

    /**
     * Compares against status 6 alone; for example, a status of 3 gives false here and true in
     * isContinue.
     */
    public boolean isExamEnd() {
        return 6 == periodicExamUserStatus;
    }

    public String getServerTime() {
        return serverTime;
    }

    public OnlineExam getOnlineExam() {
        return onlineExam;
    }

    public boolean isNeedEnroll() {
        return needEnroll;
    }

    /**
     * Accepts two codes, so status 4 and status 2 both give true while 1, 3, 5 and 6 give false.
     */
    public boolean isNormal() {
        return periodicExamUserStatus == 4 || periodicExamUserStatus == 2;
    }

    /**
     * Accepts 1 or 5; its codes do not overlap those of isNormal, isContinue or isExamEnd, so at
     * most one of the four is true for any status.
     */
    public boolean isBeforeExam() {
        return periodicExamUserStatus == 1 || periodicExamUserStatus == 5;
    }

    public boolean isContinue() {
        return periodicExamUserStatus == 3;
    }

    public List<NewModuleSetting> getModuleSettings() {
        return moduleSettings;
    }

    public List<RankConfig> getRankConfigs() {
        return rankConfigs;
    }

    public boolean isShowWrongQuestion() {
        return showWrongQuestion;
    }

    public HashMap getBizViewConfig() {
        return bizViewConfig;
    }


    /**
     * Reads the id of the exam nested in periodicExamSession, not the session's own exam_id field,
     * so it returns null when the session or its nested exam is missing even if exam_id was sent.
     */
    public String getExamId() {
        if (null == periodicExamSession) {
            return null;
        }
        PeriodicExamSession.Exam exam = periodicExamSession.getExam();
        if (null == exam) {
            return null;
        }
        return exam.getId();
    }

    public String getExamName() {
        if (null == onlineExam) {
            return null;
        }
        return onlineExam.getName();
    }

    /**
     * Falls back to false when onlineExam or its answer config is missing, and otherwise passes on
     * the answer config's own flag.
     */
    public boolean isSingleResponse() {
        if (null == onlineExam) {
            return false;
        }
        if (null == onlineExam.getAnswerConfig()) {
            return false;
        } else {
            return onlineExam.getAnswerConfig().isSingleResponse();
        }
    }

    /**
     * Defaults to true when onlineExam is absent, the opposite fallback from isSingleResponse, and
     * otherwise defers to onlineExam.showScore().
     */
    public boolean showScore() {
        if (null == onlineExam) {
            return true;
        }
        return onlineExam.showScore();
    }

    /**
     * Delegates to the session, which in turn takes the context id from its nested exam, so a
     * missing session or a missing exam both give null.
     */
    public String getContextId() {
        if (null == periodicExamSession) {
            return null;
        } else {
            return periodicExamSession.getContextId();
        }
    }

    /**
     * Relies on catching NullPointerException: if onlineExam, its analysis strategy or anything in
     * that call chain throws it, the result is false. Otherwise a strategy value of 0 gives false
     * and any other value, say 2, gives true.
     */
    public boolean canAnalyse() {
        boolean isChecked = false;
        try {
            isChecked = onlineExam.getAnalysisStrategy().getStrategy() != 0;
        } catch (NullPointerException e) {
            return isChecked;
        }
        return isChecked;
    }

    public void setUserExamSession(UserExamSession userExamSession) {
        this.userExamSession = userExamSession;
    }


    public UserExamSession getNextUserExamSession() {
        return nextUserExamSession;
    }

    public ShareLink getShareLink() {
        return shareLink;
    }

    /**
     * Calls equals on the literal "online_exam", so a null business type gives false rather than
     * throwing.
     */
    public boolean isOnlineExamType() {

        if (onlineExam != null) {
            return "online_exam".equals(onlineExam.getBusinessType());
        }
        return false;
    }

    /**
     * Returns an empty string, not null, when onlineExam is absent; a null business type from
     * onlineExam is still passed through as null.
     */
    public String getBusinessType() {
        return onlineExam != null ? onlineExam.getBusinessType() : "";
    }

}
