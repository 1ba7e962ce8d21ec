/*
 * Shared string constants: the page names that EleSppComponent.goPage matches, the activityId
 * parameter key, keys for extras and event tracking, and names for event values.
 */
package com.nd.sdp.android.ele.study.plan.player.constant;

public class EleSppConstants {
    /**
     * In EleSppComponent.goPage, "resplay" starts EleSppTransferActivity and "playResource" starts
     * EleSppBarTransActivity. Both read ACTIVITY_ID from the page parameters.
     */
    public static final String RES_PLAY = "resplay";
    public static final String PLAY_RESOURCE = "playResource";
    public static final String ACTIVITY_ID = "activityId";
    public static final String RESOURCE_WRAPPER = "RESOURCE_WRAPPER";
    public static final String RESOURCE_INFO = "RESOURCE_INFO";

    //	埋点相关常量事件
    public static final String ELE_EVENT_TASK_CLOSE = "eltk_leave_activity";
    public static final String EVENT_VERSION = "1";

    //键值对相关key
    public static final String KEY_BEGINTIME = "begin_time";
    public static final String KEY_CUSTOM = "2";
    public static final String KEY_RES_NOCUSTOM = "1";
    public static final String KEY_RESOURCE_TYPE = "resType";
    public static final String KEY_IS_FEEDBACK = "is_collocate";

    /**
     * Event names for adding or deleting an attachment and for finishing a custom activity with or
     * without feedback.
     */
    public static final String KEY_CUSTOM_ADD_ATTACH = "edu_mobileleatask_needfeecusactivity_seleteattachment_click";
    public static final String KEY_CUSTOM_DEL_ATTACH = "edu_mobileleatask_needfeecusactivity_deleteattachment_click";
    public static final String KEY_CUSTOM_FEEDBACK_COMPLETE = "edu_mobileleatask_needfeecusactivity_finish_click";
    public static final String KEY_CUSTOM_NOFEEDBACK_COMPLETE = "edu_mobileleatask_nofeecusactivity_finish_click";
    //键值对value

    public static final String KEY_VALUE_FILE_SIZE = "file_size";
    public static final String KEY_VALUE_FILE_TYPE = "file_type";
    public static final String KEY_VALUE_CONTENT = "content";

}
