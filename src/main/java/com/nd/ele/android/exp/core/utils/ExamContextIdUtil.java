/*
 * Holds one exam context id in a process-wide singleton, starting as an empty string until set.
 */
package com.nd.ele.android.exp.core.utils;

public class ExamContextIdUtil {

    private static final ExamContextIdUtil ourInstance = new ExamContextIdUtil();

    public static ExamContextIdUtil getInstance() {
        return ourInstance;
    }

    private String contextId = "";

    public String get() {
        return this.contextId;
    }

    /**
     * Replaces the shared value for every later reader of get, and accepts null.
     */
    public void set(String contextId) {
        this.contextId = contextId;
    }

    private ExamContextIdUtil() {
    }
}
