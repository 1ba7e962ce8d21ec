/*
 * Carries the questionnaire detail response: the questionnaire itself, the current user's attempt,
 * the remaining tries, share data and module settings, all filled by Jackson from snake_case keys.
 * The status code drives two checks. isNormal treats codes 0 and 2 as a fresh start, isContinue
 * picks code 1, and code 3 matches neither.
 */
package com.nd.ele.android.exp.data.model.questionnaire;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.ShareLink;

import java.util.List;

/**
 * 问卷详情
 */
public class QuestionnaireDetailVo {
    public static final int STATUS_IMMEDIATELY_EXAM = 0;
    public static final int STATUS_CONTINUE_EXAM = 1;
    public static final int STATUS_AGAIN_EXAM_SESSION = 2;
    public static final int STATUS_END_EXAM = 3;

    @JsonProperty("questionnaire")
    private QuestionnaireVo questionnaire;
    /**
     * A response without a "status" key leaves this at 0, so isNormal then returns true.
     */
    @JsonProperty("status")
    private int status;
    /**
     * Stays null when the response has no user_questionnaire key.
     */
    @JsonProperty("user_questionnaire")
    private UserQuestionnaireVo userQuestionnaire;
    @JsonProperty("rest_times")
    private int restTimes;
    @JsonProperty("share_link")
    private ShareLink shareLink;
    @JsonProperty("module_settings")
    private List<NewModuleSetting> moduleSettings;

    /**
     * 问卷
     * 
     * @return
     */
    public QuestionnaireVo getQuestionnaire() {
        return questionnaire;
    }

    /**
     * 状态(0:立即考试;1:继续考试;2:再考一次;3:结束考试)
     * 
     * @return
     */
    public int getStatus() {
        return status;
    }

    /**
     * 用户问卷
     * 
     * @return
     */
    public UserQuestionnaireVo getUserQuestionnaire() {
        return userQuestionnaire;
    }

    /**
     * 剩余答题次数
     * 
     * @return
     */
    public int getRestTimes() {
        return restTimes;
    }

    /**
     * 分享链接
     * 
     * @return
     */
    public ShareLink getShareLink() {
        return shareLink;
    }

    /**
     * 模块设置
     * 
     * @return
     */
    public List<NewModuleSetting> getModuleSettings() {
        return moduleSettings;
    }

    /**
     * 是否正常（立即测验或再做一次）
     * 
     * @return
     */
    public boolean isNormal() {
        // A status outside 0 to 3 makes both isNormal and isContinue return false, so neither
        // check covers it.
        return status == STATUS_AGAIN_EXAM_SESSION || status == STATUS_IMMEDIATELY_EXAM;
    }

    /**
     * 继续上次的测验
     * 
     * @return
     */
    public boolean isContinue() {
        return status == STATUS_CONTINUE_EXAM;
    }
}
