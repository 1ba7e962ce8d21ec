/*
 * Holds four values with plain getters and setters, two int fields and two long fields. It
 * enforces no checks or ordering between them, and each stays zero until set.
 */
package com.nd.hy.android.course.data;

public class StudyProgress {
    private int ps;
    private int pe;
    private long ts;
    private long te;

    public void setPs(int ps) {
        this.ps = ps;
    }

    public void setPe(int pe) {
        this.pe = pe;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setTe(long te) {
        this.te = te;
    }

    public int getPs() {
        return ps;
    }


    public int getPe() {
        return pe;
    }

    public long getTs() {
        return ts;
    }

    public long getTe() {
        return te;
    }
}
