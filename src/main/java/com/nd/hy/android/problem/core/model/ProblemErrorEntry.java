/*
 * Serializable record of a failure: the throwable, an event name and the quiz position where it
 * happened. All three are set once in the constructor and only read afterwards.
 */
package com.nd.hy.android.problem.core.model;

import java.io.Serializable;

public class ProblemErrorEntry implements Serializable {

    private Throwable mThrowable;
    private String mErrorEventName;
    private int mErrorQuizPosition;

    public ProblemErrorEntry(Throwable throwable, String errorEventName, int errorQuizPosition) {
        mThrowable = throwable;
        mErrorEventName = errorEventName;
        mErrorQuizPosition = errorQuizPosition;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public String getErrorEventName() {
        return mErrorEventName;
    }

    public int getErrorQuizPosition() {
        return mErrorQuizPosition;
    }
}
