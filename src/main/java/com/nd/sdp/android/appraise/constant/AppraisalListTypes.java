/*
 * Integer codes 0 to 4 for the appraisal list filters: all, with pictures, favourable, common and
 * negative.
 */
package com.nd.sdp.android.appraise.constant;

public class AppraisalListTypes {

    private AppraisalListTypes() {}

    public static final int LIST_TYPE_ALL = 0;
    public static final int LIST_TYPE_PICTURE = 1;
    public static final int LIST_TYPE_FAVOURABLE = 2;
    public static final int LIST_TYPE_COMMON = 3;
    public static final int LIST_TYPE_NEGATIVE = 4;
}
