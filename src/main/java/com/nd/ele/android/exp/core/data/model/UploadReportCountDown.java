/*
 * Mutable pair of a session id and the milliseconds left until a countdown finishes. The
 * constructor sets both values, and setters can replace either one. The misspelled sesssionId
 * names are part of the public getter and setter names.
 */
package com.nd.ele.android.exp.core.data.model;

public class UploadReportCountDown {

    private String sesssionId;
    private long millisUntilFinished;

    public UploadReportCountDown(String sesssionId, long millisUntilFinished) {
        this.sesssionId = sesssionId;
        this.millisUntilFinished = millisUntilFinished;
    }

    public String getSesssionId() {
        return sesssionId;
    }

    public void setSesssionId(String sesssionId) {
        this.sesssionId = sesssionId;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public void setMillisUntilFinished(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }
}
