/*
 * Study states of a resource, each with a fixed level: UNDO is 1, STUDYING 2, FINISH 3 and LOCK 4.
 */
package com.nd.hy.android.lesson.core.model;

/**
 * Task资源当前状态
 */
public enum ResourceStatus {
    UNDO(1), STUDYING(2), FINISH(3), LOCK(4);

    private int mResLevel;

    ResourceStatus(int level) {
        this.mResLevel = level;
    }

    public int getResLevel() {
        return mResLevel;
    }

}
