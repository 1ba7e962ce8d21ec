/*
 * Jackson-mapped pair of a user's exam session and the mark statistics of their paper. Each field
 * is null when its key is absent.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Result {
    @JsonProperty("user_exam_session")
    private UserExamSession userExamSession;
    @JsonProperty("user_paper_stat_vo")
    private UserPaperMarkStat userPaperMarkStat;

    public UserPaperMarkStat getUserPaperMarkStat() {
        return userPaperMarkStat;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }
}
