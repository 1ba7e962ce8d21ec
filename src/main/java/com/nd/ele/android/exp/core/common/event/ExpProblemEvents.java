/*
 * Adds event names to those inherited from ProblemCoreEvent. Its reset name differs from the
 * Hermes one, and the upload-task name uses the "ele.exam." prefix.
 */
package com.nd.ele.android.exp.core.common.event;

import com.nd.hy.android.problem.core.common.ProblemCoreEvent;

/**
 * Problem core events
 */
public class ExpProblemEvents extends ProblemCoreEvent {
    /**
     * 重置 paper player
     */
    public static final String ON_RESET_PAPER_PLAYER = "exp.core.ON_RESET_PAPER_PLAYER";
    public static final String SAVE_ANSWER_INTERVAL_TIME = "exp.core.SAVE_ANSWER_INTERVAL_TIME";
    public static final String ON_CS_UPLOAD_TASK = "ele.exam.ON_CS_UPLOAD_TASK";
}
