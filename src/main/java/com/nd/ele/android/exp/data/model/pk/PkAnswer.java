/*
 * Holds one participant's answer in a single pk as read from JSON: the answer's own id, the pk it
 * belongs to, a status code, the exam session and the user shown with it. Jackson fills the
 * annotated private fields directly, and the class offers getters but no setters, so callers only
 * read it.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.UserExamSession;

import java.io.Serializable;

/**
 * 挑战者、应战者- 一次pk的答题信息
 */

public class PkAnswer implements Serializable {
    @JsonProperty(value = "status")
    private int status;
    @JsonProperty(value = "user_exam_session")
    private UserExamSession userExamSession;
    @JsonProperty(value = "user")
    private UcUserDisplay ucUserDisplay;
    @JsonProperty(value = "pk_id")
    private String pkId;
    //PkAnswer id
    @JsonProperty(value = "id")
    private String pkAnswerId;

    public String getPkAnswerId() {
        return pkAnswerId;
    }

    public String getPkId() {
        return pkId;
    }

    public UcUserDisplay getUcUserDisplay() {
        return ucUserDisplay;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public int getStatus() {
        return status;
    }
}
