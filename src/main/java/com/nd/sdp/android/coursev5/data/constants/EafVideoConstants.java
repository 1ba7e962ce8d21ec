/*
 * Gathers the names used to play a video through the CMP route playVideo: assist types, the
 * parameter keys of the play request, and the event names for progress reporting and init
 * completion. Several keys cover the same ideas as the SDP service constants but with different
 * strings, for example processReportInterval here versus reportInterval there.
 */
package com.nd.sdp.android.coursev5.data.constants;

/**
 * SDP 视频服务, 通过 CMP 调用所需的全局变量
 *
 */

public class EafVideoConstants {

    public static final String CMP_PLAY_VIDEO = "playVideo";

    /**
     * 视频辅助类型
     */
    public static final String ASSIST_TYPE_NOTE = "elearning_note";
    /**
     * Every assist type value shares the elearning_ prefix.
     */
    public static final String ASSIST_TYPE_QA = "elearning_qa";
    public static final String ASSIST_TYPE_SHARE = "elearning_share";
    public static final String ASSIST_TYPE_FEEDBACK = "elearning_feedback";


    /* Cmp Play Video */
    public static final String VERSION = "version";
    public static final String CONTAINER_ID = "containerId";
    public static final String TITLE = "title";
    /**
     * START_POS and CURRENT_POS are separate keys from the trial bounds BEGIN_POS and
     * EXPERIENCE_POS below.
     */
    public static final String START_POS = "startPos";
    public static final String CURRENT_POS = "currentPos";
    public static final String DURATION = "duration";
    public static final String EXPERIENCING_TIP = "experiencingTip";
    public static final String EXPERIENCE_END_TIP = "experienceEndTip";
    public static final String BEGIN_POS = "beginPos";     //试看起始点
    public static final String EXPERIENCE_POS = "experienceMaxPos"; //试看结束点
    /**
     * Passed as processReportInterval, not the reportInterval key used by the SDP service
     * constants.
     */
    public static final String REPORT_INTERVAL = "processReportInterval";

    //课次中的 课时 直接带的此参数
    public static final String REPORT_MODE = "processReportMode";

    public static final String SEEK_STATUS = "seekStatus";
    public static final String AUDIO_BGP_STATUS = "audioBackgroundPlayStatus";
    public static final String VIDEO_BGP_STATUS = "videoBackgroundPlayStatus";
    public static final String TYPE = "type";

    /**
     * @see com.nd.sdp.android.coursev5.data.constants.EafVideoConstants#CMP_PLAY_VIDEO 路由
     */
    public static final String ASSIST_PARAMS = "assistParams";

    //对相应的breakpoint 进行热区更新
    public static final String VIDEO_BREAKPOINTS = "breakpoints";

    //测试长宽
    public static final String VIDEO_CONFIG = "video_config";

    //Bundle videoResource 添加 正在更新视频的进度
    public static final String VIDEORESOURCE_DRAWABLE_POS = "video_drawable_pos";

    //上报进度事件
    public static final String EVENT_REPORT_PROGRESS = "ELEARN_FULLVIDEO_PROCESS_REPORT";

    /**
     * Belongs to the same ELEARN_FULLVIDEO family as the progress report event above.
     */
    public static final String EVENT_INIT_COMPLETE = "ELEARN_FULLVIDEO_INIT_COMPLETE";
    //视频id
    public static final String VIDEO_ID = "videoId";

}
