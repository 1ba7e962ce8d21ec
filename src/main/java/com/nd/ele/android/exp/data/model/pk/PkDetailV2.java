/*
 * Detailed view of one pk for the current user, combining the pk definition (PkVo under "pk"), the
 * rule text, the user's exam session, how often the user has taken this pk and whether enrolment
 * is needed; Jackson fills the annotated fields and callers use getters only.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UserExamSession;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Pk详细信息
 */

public class PkDetailV2 implements Serializable {
    @JsonProperty(value = "id")
    private String pkId;
    @JsonProperty(value = "rule_description")
    private String ruleDescription;
    @JsonProperty(value = "pk")
    private PkVo mPkVo;
    @JsonProperty(value = "user_exam_session")
    private UserExamSession userExamSession;
    @JsonProperty(value = "user_pk_times")
    private int userPkTimes;
    @JsonProperty(value = "need_enroll")
    private boolean needEnroll;
    /**
     * Raw map, so Jackson fills it with untyped JSON values (maps, lists, strings, numbers) and
     * callers must cast each value they read.
     */
    @JsonProperty(value = "biz_view_config")
    private HashMap bizViewConfig;

    public String getPkId() {
        return pkId;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public PkVo getPkVo() {
        return mPkVo;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public int getUserPkTimes() {
        return userPkTimes;
    }

    public boolean isNeedEnroll() {
        return needEnroll;
    }

    public HashMap getBizViewConfig() {
        return bizViewConfig;
    }
}
