/*
 * Deprecated string codes for the business modules that can host appraisals; each value is a
 * lowercase identifier, not a display name.
 */
package com.nd.sdp.android.appraise.constant;

@Deprecated
public class BizCodes {

    private BizCodes() {}

    public static final String APP = "app";//app
    public static final String TRAIN = "train"; //培训
    public static final String COURSE = "course";//学在云课
    public static final String BAIKE = "baike";//百科
    public static final String TRAIN_PLAIN = "train-plain";//自定义培训计划
    public static final String SCORE_MANAGEMEN = "score-managemen";//课程成绩
    public static final String RESOURCE = "resource";//资源库

}
