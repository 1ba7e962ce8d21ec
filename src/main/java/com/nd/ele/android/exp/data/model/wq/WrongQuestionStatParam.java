/*
 * Request body for the wrong-question tag statistics call, serialized by Jackson with the
 * snake_case keys from the @JsonProperty annotations. The constructor resolves the user from a
 * string through setUserId(String) and stores the other filters as given. The boxed Boolean and
 * List fields can stay null, so a caller can leave a filter unset instead of forcing true or
 * false.
 */
package com.nd.ele.android.exp.data.model.wq;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import java.util.List;

/**
 * 错题统计参数
 */

public class WrongQuestionStatParam {
    /**
     * Primitive long, so it reads 0 until a setter assigns it.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("is_mastered")
    private Boolean isMastered;
    @JsonProperty("is_mark_key")
    private Boolean isMarkKey;
    @JsonProperty("question_types")
    private List<Integer> questionTypes;
    @JsonProperty("user_tags")
    private List<TagParam> userTags;
    @JsonProperty("question_tags")
    private List<TagParam> questionTags;

    /**
     * The user id goes through setUserId(String) rather than a direct assignment, so an empty id
     * becomes the logged-in user and a non-numeric one leaves the id at 0.
     */
    public WrongQuestionStatParam(String userId, Boolean isMastered, Boolean isMarkKey,
                                  List<Integer> questionTypes, List<TagParam> userTags,
                                  List<TagParam> questionTags) {
        setUserId(userId);
        this.isMastered = isMastered;
        this.isMarkKey = isMarkKey;
        this.questionTypes = questionTypes;
        this.userTags = userTags;
        this.questionTags = questionTags;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Parses the text as a decimal long, so "123" gives 123. "12a" throws NumberFormatException,
     * which is only printed, so the previous value is kept.
     */
    public void setUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            try {
                this.userId = Long.valueOf(userId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // 未指定用户时使用当前登录用户
            this.userId = UcManagerUtil.getUserIdLong();
        }
    }

    public Boolean isMastered() {
        return isMastered;
    }

    public void setMastered(Boolean mastered) {
        isMastered = mastered;
    }

    public Boolean isMarkKey() {
        return isMarkKey;
    }

    public void setMarkKey(Boolean markKey) {
        isMarkKey = markKey;
    }

    public List<Integer> getQuestionTypes() {
        return questionTypes;
    }

    public void setQuestionTypes(List<Integer> questionTypes) {
        this.questionTypes = questionTypes;
    }

    public List<TagParam> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<TagParam> userTags) {
        this.userTags = userTags;
    }

    public List<TagParam> getQuestionTags() {
        return questionTags;
    }

    public void setQuestionTags(List<TagParam> questionTags) {
        this.questionTags = questionTags;
    }
}
