/*
 * Lists the learning states of a course resource, each with a fixed level from 1 to 4 that
 * getResLevel returns.
 */
package com.nd.hy.android.platform.course.core.model;

/**
 * 课程资源状态
 *
 */
public enum ResourceStatus {

    /** 未进入学习 */
    UNDO(1),
    /** 学习中 */
    STUDYING(2),
    /** 已学完 */
    FINISH(3),
    /** 锁定 */
    LOCK(4);

    private int mResLevel;
    private ResourceStatus(int resLevel){
        mResLevel = resLevel;
    }

    public int getResLevel(){
        return mResLevel;
    }
}
