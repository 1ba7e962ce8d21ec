/*
 * Maps the two mastery states to a boolean: MASTERED to true and NOT_MASTER to false.
 */
package com.nd.ele.android.exp.wq.model;

public enum MasteredTag {
    MASTERED(true), NOT_MASTER(false);
    private boolean isMastered;

    MasteredTag(boolean isMastered) {
        this.isMastered = isMastered;
    }

    public boolean isMastered() {
        return isMastered;
    }
}
