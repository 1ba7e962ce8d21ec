/*
 * Bundles one user exam session with an exam definition and a manual-mark record, each from its
 * own JSON key. Any of the three may be null.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperManualMark;

public class PeriodicResultAndExam {

    @JsonProperty("user_exam_session")
    private UserExamSession userExamSession;

    /**
     * The type is the nested PeriodicExamSession.Exam, the same shape used inside
     * PeriodicExamSession.
     */
    @JsonProperty("exam")
    private PeriodicExamSession.Exam exam;

    @JsonProperty("user_paper_manual_mark_vo")
    private UserPaperManualMark userPaperManualMark;

    public PeriodicExamSession.Exam getExam() {
        return exam;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public UserPaperManualMark getUserPaperManualMark() {
        return userPaperManualMark;
    }
}
