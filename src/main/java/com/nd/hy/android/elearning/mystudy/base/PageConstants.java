/*
 * Defines the page names the component routes on, plus cmp URLs opening them from outside with
 * is_from_mutual=true, which getFragment reads as its mutual flag.
 */
package com.nd.hy.android.elearning.mystudy.base;

public class PageConstants {

    public static final String PAGE_DEFAULT_STUDY = "default";

    public static final String PAGE_OLD_STUDY= "oldStudy";

    /**
     * Matched case-sensitively, so "xstudy" does not reach this page.
     */
    public static final String PAGE_X_STUDY= "XStudy";

    /** 旧学习中心外部用的跳转URL*/
    public static final String CMP_OLD_STUDY_FROM_MUTUAL = "cmp://com.nd.sdp.component.ele-my-study/" + PAGE_OLD_STUDY + "?is_from_mutual=true";
    /** 新版学习中心外部用的跳转URL*/
    public static final String CMP_DEFAULT_STUDY_FROM_MUTUAL = "cmp://com.nd.sdp.component.ele-my-study/" + PAGE_DEFAULT_STUDY + "?is_from_mutual=true";
    /** X版学习中心外部用的跳转URL*/
    public static final String CMP_X_STUDY_FROM_MUTUAL = "cmp://com.nd.sdp.component.ele-my-study/" + PAGE_X_STUDY + "?is_from_mutual=true";

}
