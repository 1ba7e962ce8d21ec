/*
 * Holds a submission's count of answered sub-questions and its total count. Both are public and
 * set in the constructor.
 */
package com.nd.ele.android.exp.core.ai.model;

public class SubmitEventParam {
    public int done; // 已经作答的题目数
    public int total; // 总共小题数

    public SubmitEventParam(int done, int total) {
        this.done = done;
        this.total = total;
    }
}
