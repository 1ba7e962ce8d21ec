/*
 * Event names for appraisal changes, covering comment, update, delete, star refresh, the commented
 * state and a nested view. Each value equals its own field name, so the constant's name and the
 * text that is sent are the same.
 */
package com.nd.sdp.android.appraise.constant.event;

public class AppraisalAppFactoryEventKey {
    private AppraisalAppFactoryEventKey() {}
    public static final String APPRAISE_PRO_EVENT_COMMENT_SUCCESS = "APPRAISE_PRO_EVENT_COMMENT_SUCCESS";
    public static final String APPRAISE_PRO_EVENT_UPDATE_SUCCESS = "APPRAISE_PRO_EVENT_UPDATE_SUCCESS";
    public static final String APPRAISE_PRO_EVENT_DELETE_SUCCESS = "APPRAISE_PRO_EVENT_DELETE_SUCCESS";
    public static final String APPRAISE_EVENT_NESTED_WJT = "APPRAISE_EVENT_NESTED_WJT";
    public static final String APPRAISE_PRO_EVENT_REFRESH_STAR = "APPRAISE_PRO_EVENT_REFRESH_STAR";
    public static final String APPRAISE_PRO_EVENT_HAVE_BEEN_COMMENTED = "APPRAISE_PRO_EVENT_HAVE_BEEN_COMMENTED";
}
