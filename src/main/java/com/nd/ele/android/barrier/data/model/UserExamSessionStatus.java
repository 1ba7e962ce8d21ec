/*
 * Int codes 0 to 2 for exam session states, plus a marker annotation.
 */
package com.nd.ele.android.barrier.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * UserExamSession status
 */
public class UserExamSessionStatus {
    /**
     * Answering
     */
    public static final int ANSWERING = 0;
    /**
     * Answering finished
     */
    public static final int ANSWER_FINISHED = 1;
    /**
     * Scored
     */
    public static final int SCORED = 2;

    /**
     * SOURCE retention drops this annotation at compile time, so reflection cannot see it at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

}
