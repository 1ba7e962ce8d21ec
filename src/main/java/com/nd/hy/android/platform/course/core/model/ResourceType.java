package com.nd.hy.android.platform.course.core.model;

public enum ResourceType {

    /** 未知 */
    UNKNOWN(0),
    /** 视频 */
    VIDEO(1),
    /** 文档 */
    DOCUMENT(2),
    /** 习题 */
    EXERCISE(3),
    /** URL */
    URL(4),
    /** VR */
    VR(5),

    /**云视频*/
    NDR_VIDEO(6),
    /** 云文档*/
    NDR_DOCUMENT(7),
    /** 云习题*/
    NDR_EXERCISE(8),
    /** 云Url */
    NDR_URL(9),
    /** 云VR */
    NDR_VR(10),
    /** 全景视频 */
    PANORAMA(11),
    /** SCORM包资源 */
    SCORM(12);


    private int mResLevel;

    private ResourceType(int resLevel){
        mResLevel = resLevel;
    }

    /**
     * Codes 0 to 12 follow declaration order, so each code currently equals ordinal(). Append new
     * constants at the end to keep that true.
     */
    public int getResLevel(){
        return mResLevel;
    }
}
