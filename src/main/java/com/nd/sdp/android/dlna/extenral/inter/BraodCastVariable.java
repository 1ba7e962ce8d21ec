package com.nd.sdp.android.dlna.extenral.inter;

/**
 * Action and extra keys shared by the player side and the cast component. The string values are
 * the contract between them, so changing one breaks any side still using the old value.
 */
public class BraodCastVariable {
    // local broadcast receiver action prefix
    public static final String LOCAL_DNLN_ACTION_PREFIX = "com.nd.sdp.android.dlan.action.state";
    //控制器状态字段
    public static final String DNLN_CONTROL_STATE = "control_state";
    /**
     * The Constant EXTRA_BUSINESS_PARAM_JSON.
     *
     * 业务服务器传递业务参数，以Json格式
     *
     *
     */
    public static final String EXTRA_BUSINESS_PARAM_JSON = "com.nd.sdp.android.dlan.extra.business_param_json";

    /**
     * The Constant EXTRA_VIDEO_ACTIVITY_CLASS_NAME.
     * 视频播放Activity的类名
     */
    public static final String EXTRA_VIDEO_ACTIVITY_CLASS_NAME = "com.nd.sdp.android.dlan.extra.video_activity_class_name";

    /**
     * The Constant EXTRA_BROADCAST_RECEIVER_CLASS_NAME.
     *
     * 指定app中的广播接收器，传递视频进度等
     */
    public static final String EXTRA_BROADCAST_RECEIVER_CLASS_NAME =  "com.nd.sdp.android.dlan.extra.broadcast_receiver_class_name";

    /**
     * The Constant EXTRA_BROADCAST_RECEIVER_ACTION.
     * 广播接收器的action
     */
    public static final String EXTRA_BROADCAST_RECEIVER_ACTION = "com.nd.sdp.android.dlan.extra.broadcast_receiver_action";

    /**
     * The Constant EXTRA_BROADCAST_RECEIVER_MONITOR.
     * 是否监控视频进度（默认false）
     */
    public static final String EXTRA_BROADCAST_RECEIVER_MONITOR  =  "com.nd.sdp.android.dlan.extra.broadcast_receiver_monitor";

    /**
     * The Constant EXTRA_FLOW_WHITE_ACTIVITY_CLASS_NAME.
     * Dlan组件FRAGMENT 白名单，用来进行Dlan浮窗效果
     */
    public static final String EXTRA_FLOW_WHITE_ACTIVITY_CLASS_NAME = "com.nd.sdp.android.dlan.extra.flow_white_class_name_list";

    /**
     * The Constant EXTRA_VIDEO_TITLE.
     * 视频标题
     */
    public static final String EXTRA_VIDEO_TITLE = "com.nd.sdp.android.dlan.extra.video_title";

    /**
     * The Constant EXTRA_VIDEO_DURATION.
     * 视频总时长
     */
    public static final String EXTRA_VIDEO_DURATION = "com.nd.sdp.android.dlan.extra.video_duration";

    /**
     * The Constant EXTRA_VIDEO_CURRENT_POSITION.
     * 视频当前时间
     */
    public static final String EXTRA_VIDEO_CURRENT_POSITION = "com.nd.sdp.android.dlan.extra.video_current_position";

    /**
     * The Constant EXTRA_VIDEO_URL.
     * 视频链接
     */
    public static final String EXTRA_VIDEO_URL = "com.nd.sdp.android.dlan.extra.video_url";

    /**
     * The Constant INTENT_CONTROL_FROM_DISCOVER.
     * 控制器界面点击跳转设备列表
     */
    public static final String INTENT_CONTROL_FROM_DISCOVER = "com.nd.sdp.android.dlan.extra.intent_from_discover";

    /**
     * The Constant INTENT_DISCOVER_FROM_CONTROL.
     * 设备列表界面点击跳转控制器
     */
    public static final String INTENT_DISCOVER_FROM_CONTROL = "com.nd.sdp.android.dlan.extra.intent_from_control";

    public static final String INTENT_DISCOVER_CLEAR_DEVICE = "com.nd.sdp.android.dlan.extra.intent_clear_device";

    /**
     * The Constant INTENT_CONTROL_FROM_INIT.
     * 设置控制器直接初始化
     */
    public static final String INTENT_CONTROL_FROM_INIT = "com.nd.sdp.android.dlan.extra.intent_from_init";

    /**
     * The Constant INTENT_RELOAD_CONTROL.
     * 重新加载控制器
     */
    public static final String INTENT_RELOAD_CONTROL = "com.nd.sdp.android.dlan.extra.intent_reload_control";

    public static final String EXTRA_VOLUME = "com.nd.sdp.android.dlan.extra.extra_volume";

    /**
     * Every EXTRA_ and INTENT_ key in this class starts with this prefix. New keys should keep it.
     */
    public static final String INTENT_EXTRA_PREFIX = "com.nd.sdp.android.dlan.extra.";

    // The list is all available states
    public static enum DlnaState {
        START_CONNECT, // 发送投屏指令
        CONNECT_SUCCESS, // 外部投屏连接成功
        EXIT_SCREEN,//退出投屏
        MANUAL_EXIT_SCREEN,//主动退出投屏
        ZOOM_OUT, // 外部视频播放器返回监听到，Dlna显示投屏控制界面
        PLAYING, // 投屏控制播放
        PAUSE,// 投屏控制暂停
        STOPPED, // 投屏播放结束
        @Deprecated SEEK, // 投屏操作导致的拖动进度条
        VOLUME; // 音量控制
        /**
         * value starts as the constant's name.
         */
        String value = name();
        public String getValue() {
            return value;
        }
        /**
         * Enum constants are single shared instances. This changes the value for every holder of
         * the constant for the rest of the process. Returns this so calls can be chained.
         */
        public DlnaState setValue(String value) {
            this.value = value;
            return this;
        }
    }
}
