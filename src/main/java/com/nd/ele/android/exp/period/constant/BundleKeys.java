/*
 * Declares shared public constants, two string keys and one integer, for other classes to
 * reference.
 */
package com.nd.ele.android.exp.period.constant;

public class BundleKeys {
    public static final int AI_CONFIG = 0;

    /*忽略ai引导*/
    public static final String IGNORE_AI_GUIDE = "ignore_ai_guide";

    /*在线测评id*/
    public static final String ONLINE_EXAM_ID = "ONLINE_EXAM_ID";
}
