/*
 * Lowercase keys for EventBus messages inside the appraisal module, covering delete, edit, submit
 * and refresh notifications.
 */
package com.nd.sdp.android.appraise.constant.event;

/**
 * eventbus-key值定义
 */
public class EventBusKey {

    private EventBusKey() {}

    public static final String DELETE_APPRAISAL_SUCCESS = "update_appraisal_container";
    public static final String EDIT_APPRAISE_SUCCESS = "edit_appraise_success";
    public static final String APPRAISE_SUCCESS = "appraise_success";
    public static final String APPRAISE_REFRESH_ALL = "appraise_refresh_all";
    public static final String APPRAISE_REFRESH_STAR = "appraise_refresh_star";
    /**
     * Its text differs from APPRAISE_REFRESH_STAR, so subscribers can tell the two star refreshes
     * apart.
     */
    public static final String APPRAISE_REFRESH_STAR_FROM_OTHER = "appraise_refresh_star_from_other";
    public static final String APPRAISE_START_APPRAISE_CHANGE = "appraise_start_appraise_change";
}
