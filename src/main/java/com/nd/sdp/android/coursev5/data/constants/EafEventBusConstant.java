package com.nd.sdp.android.coursev5.data.constants;

/**
 * Eaf 有关的消息类
 *
 */

public interface EafEventBusConstant {

    //---------------------------------------------------------------------------------------------
    //  课程详情提供的事件
    //---------------------------------------------------------------------------------------------

    /**
     * 刷新课程数据
     */
    String EVENT_REFRESH_COURSE = "EVENT_REFRESH_COURSE";

    /**
     * Ware触发toPlay动作后，你可以订阅此事件，进行主动播放
     */
    String EVENT_COURSE_V5_PLAY_ACTIVITY = "EVENT_COURSE_V5_PLAY_ACTIVITY";

    /**
     * index页触发播放
     */
    String EVENT_COURSE_V5_INDEX_PLAY_ACTIVITY = "EVENT_COURSE_V5_INDEX_PLAY_ACTIVITY";

    /**
     * 课程目录页中可以通过此消息激活某个活动
     */
    String EVENT_COURSE_V5_CATALOG_INDEX_ACTIVITY = "EVENT_COURSE_V5_CATALOG_INDEX_ACTIVITY";

    /**
     * 通过课程目录页触发资源开始播放
     */
    String EVENT_COURSE_V5_CATALOG_START_PLAY = "EVENT_COURSE_V5_CATALOG_START_PLAY";

    /**
     * 分享页弹出分享组件
     */
    String EVENT_SHARE_ACTIVITY = "EVENT_SHARE_ACTIVITY";


    //---------------------------------------------------------------------------------------------
    //  课程详情需要订阅的事件
    //---------------------------------------------------------------------------------------------

    /**
     * 用户在外部触发课程的选课或者退出后进行此事件的发送
     */
    String COURSE_ENROLL_SUCCESS = "COURSE_ENROLL_SUCCESS";

    /**
     * 课程学习进度变化后进行此事件的发送
     */
    String COURSE_PROGRESS_CHANGE = "COURSE_PROGRESS_CHANGE";

    /**
     * 我们为了统一学习逻辑，应该将播放视频的操作都放在建模积累中，当其他地方需要用到播放逻辑的时候
     * 应该发送此动作
     */
    String COURSE_AUTO_ACCESS = "COURSE_AUTO_ACCESS";

    /**
     * 用于收到更新 ActivitySession 的消息
     */
    String ACTIVITY_SESSION_UPDATE = "ACTIVITY_SESSION_UPDATE";

    //---------------------------------------------------------------------------------------------
    //  Enroll 进度跟课程页面联动事件
    //---------------------------------------------------------------------------------------------
    //课程详情页显示购买/咨询框
    String ELENROLL_SHOW_BUY_BTN = "ELENROLL_SHOW_BUY_BTN";
    //判断即将显示的组件是否显示? 为了在课程详情页面显示 制定/修改 按钮
    String EVENT_IS_SHOW_PAY_INFO = "EVENT_IS_SHOW_PAY_INFO";

}
