/*
 * Shared keys and values for the download manager: three task-type values, a matching string name
 * for each, and intent extra keys.
 */
package com.nd.sdp.android.dm.ext.utils;

/**
 * 常数
 */
public final class Constant {

    /**
     * 私有任务
     */
    public static final String DM_TASK_TYPE_PRIVATE = "dm_task_type_private";
    /**
     * 网页任务
     */
    public static final String DM_TASK_TYPE_WEB = "dm_task_type_web";

    /**
     * 其他任务
     */
    public static final String DM_TASK_TYPE_OTHER = "dm_task_type_other";

    /**
     * One name per task type above, in the same ext_downloadmanager_ form as this module's string
     * resources.
     */
    public static final String DM_TASK_TYPE_PRIVATE_STRING_NAME = "ext_downloadmanager_task_type_private";
    public static final String DM_TASK_TYPE_WEB_STRING_NAME = "ext_downloadmanager_task_type_web";
    public static final String DM_TASK_TYPE_OTHER_STRING_NAME = "ext_downloadmanager_task_type_other";

    //启动类型   通过Intent传入
    public static final String DM_TASK_TYPE = "_dm_task_type";

    //类型字符串名称
    public static final String DM_TASK_TYPE_STING_NAME = "_dm_task_type_string_name";

    //任务状态
    public static final String DM_TASK_STATE = "_dm_task_state";

    //是否显示允许弹框
    public static final String DM_TASK_IS_SHOW_ASK_DIALOG = "_dm_task_is_show_ask_dialog";

}
