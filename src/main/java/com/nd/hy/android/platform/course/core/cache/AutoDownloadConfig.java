/*
 * Collects the preference keys, broadcast action and alarm request codes shared by the
 * scheduled-download code, plus one in-memory auto-download switch.
 */
package com.nd.hy.android.platform.course.core.cache;

public class AutoDownloadConfig {

    // 识别定时器下载
    public static final String SP_REGULAR_DOWNLOAD_SETTING = "sp_course_regular_download_setting_";

    /**
     * Boolean key in a preference file whose name is SP_REGULAR_DOWNLOAD_SETTING followed by the
     * current user id, so each user keeps separate window settings.
     */
    public static final String ENABLE_REGULAR_DOWNLOAD = "course_enable_regular_download";

    /**
     * These four keys hold the start and end of two daily download windows.
     */
    public static final String DOWNLOAD_START_TIME1 = "download_start_time1";

    public static final String DOWNLOAD_END_TIME1 = "download_end_time1";

    public static final String DOWNLOAD_START_TIME2 = "download_start_time2";

    public static final String DOWNLOAD_END_TIME2 = "download_end_time2";

    public static final String DOWNLOAD_ALARM_ACTION = "com.nd.course.alarm";

    public static final String DOWNLOAD_MAX_REQUEST_CODE = "download_max_request_code";

    /**
     * The four codes are distinct because each one is the PendingIntent request code of its own
     * alarm and is also sent as the "code" extra.
     */
    public static final int CODE_START1 = 101;
    public static final int CODE_END1 = 303;
    public static final int CODE_START2 = 202;
    public static final int CODE_END2 = 404;

    /**
     * Held only in memory, and false until setIsOpenAutoDownload is called.
     */
    private static boolean isOpenAutoDownload;

    public static void setIsOpenAutoDownload(boolean isOpen) {
        isOpenAutoDownload = isOpen;
    }

    public static boolean isOpenAutoDownload() {
        return isOpenAutoDownload;
    }

    public static final String ENABLE_AUTO_DOWNLOAD = "course_enable_auto_download";

    public static final String AUTO_DOWNLOAD_START_TIME = "course_auto_download_start_time";

    public static final String AUTO_DOWNLOAD_START_TIME_UNIT = "course_auto_download_start_time_unit";
}
