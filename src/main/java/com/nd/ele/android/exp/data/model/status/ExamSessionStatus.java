/*
 * Int codes for an exam session's state, from answering (0) through answer finished (1) to scored
 * (2); the Status annotation is discarded at compile time.
 */
package com.nd.ele.android.exp.data.model.status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 考试状态
 */
public class ExamSessionStatus {

    public static final int ANSWERING = 0;
    public static final int ANSWER_FINISHED = 1;
    public static final int SCORED = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

}
