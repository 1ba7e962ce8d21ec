/*
 * Builds component page URIs by putting an activity id into one of two cmp templates, one for
 * resplay and one for playResource.
 */
package com.nd.sdp.android.ele.study.plan.player.utils;

public class ActivityBuildUtil {

    public static final String CMP = "cmp://com.nd.sdp.component.ele-resources-activity/resplay?activityId=%s";
    public static final String BAR_CMP = "cmp://com.nd.sdp.component.ele-resources-activity/playResource?activityId=%s";

    public static String buildCmp(String activityId) {
        return String.format(CMP, activityId);
    }

    public static String buildBarCmp(String activityId) {
        return String.format(BAR_CMP, activityId);
    }
}
