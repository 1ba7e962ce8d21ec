package com.nd.hy.android.lesson.core.views.common;

/**
 * 课程专用事件资源
 */
public interface StudyEvents {
    /**
     * 事件名称 {@value}
     */
    String EVENT_FIND_AND_OPEN_RESOURCE_WITH_ID = "com.nd.hy.android.platform.course.FindAndOpenResourceWithId";
    /**
     * 事件名称 {@value}
     */
    String EVENT_REFRESH_CONTENT_LIST = "com.nd.hy.android.platform.course.RefreshContentList";
    /**
     * 事件名称 {@value}
     */
    String EVENT_ON_NEXT_RESOURCE = "com.nd.hy.android.platform.course.OnNextResource";
    /**
     * 事件名称 {@value}
     */
    String EVENT_ON_NEXT_MEDIA_RESOURCE = "com.nd.hy.android.platform.course.OnNextMediaResource";

    /**
     * 请求课程信息时发送
     */
    String EVENT_REQUEST_COURSE_INFO = "com.nd.hy.android.platform.course.requestInfo";

    /**
     * 事件接收时调用, 刷新课程信息
     */
    String EVENT_UPDATE_COURSE_INFO = "com.nd.hy.android.platform.course.updateCourseInfo";

    /**
     * 事件接收时调用, 刷新课程进度
     */
    String EVENT_UPDATE_COURSE_PROGRESS = "com.nd.hy.android.platform.course.updateCourseProgress";

    /**
     * 事件接收时调用, 刷新资源进度
     */
    String EVENT_UPDATE_COURSE_RESOURCE_PROGRESS = "com.nd.hy.android.platform.course.updateCourseResourceProgress";

    /**
     * 事件接收时调用, 打开一个查看某类型资源的界面{@value}
     */
    String EVENT_ON_OPEN_RESOURCE = "com.nd.hy.android.platform.course.OnOpenResource";

    /**
     * 事件接收时调用, 关闭资源界面{@value}
     */
    String EVENT_ON_CLOSE_RESOURCE = "com.nd.hy.android.platform.course.OnCloseResource";

    /**
     * 课程目录刷新完成事件{@value}
     */
    String EVENT_AFTER_REFRESH_CATALOG = "com.nd.hy.android.platform.course.AfterRefreshCatalog";
    /**
     * 课程信息刷新完成事件{@value}
     */
    String EVENT_AFTER_REFRESH_COURSE_INFO = "com.nd.hy.android.platform.course.AfterRefreshCourseInfo";
    /**
     * 资源打开之后事件{@value}
     */
    String EVENT_AFTER_OPEN_RESOURCE = "com.nd.hy.android.platform.course.AfterOpenResource";

    /**
     * 播放器启动器停止时发送{@value}
     */
    String EVENT_STOP_COURSE_PLAYER_LAUNCHER = "com.nd.hy.android.platform.course.CoursePlayerLauncherStop";
    /**
     * 跳转到指定位置{@value}
     */
    String EVENT_SEEK_TO = "com.nd.hy.android.platform.course.SeekTo";

    /**
     * 播放器全屏状态改变时发送
     */
    String EVENT_PLAYER_SCREEN_SIZE_CHANGED = "com.nd.hy.android.platform.course.PlayerFullScreenChanged";
    /**
     * 切换课程标签页
     */
    String EVENT_COURSE_SWITCH_TAB = "com.nd.hy.android.platform.course.SwitchTabTo";

    /**
     * 打开课程说明视频
     */
    String EVENT_ON_OPEN_COURSEINFO_VIDEO = "com.nd.hy.android.platform.course.OnOpenCourseInfoVideo";

    /**
     * 滚动目录到指定位置
     */
    String EVENT_SCROLL_DOWNLOAD_TO_POSITION = "com.nd.hy.android.platform.course.scrollDownloadCatalogToPosition";

    /**
     * 使用定位资源打开资源
     */
    String EVENT_ON_OPEN_RESOURCE_WITH_LOCAATION = "com.nd.hy.android.platform.course.OnOpenResourceWithLocation";

    String EVENT_ON_DOWNLOAD_RESOURCE = "com.nd.hy.android.platform.course.OnDownloadResource";

    /**
     * Posted by the chapter holders with the catalog lecturer extra as payload. Posters and
     * subscribers must use this exact value.
     */
    String EVENT_SHOW_LECTURER_DIALOG = "com.nd.hy.android.platform.course.showLecturerDialog";

    String EVENT_SHOW_RESOURCE_INTRO_DIALOG = "com.nd.hy.android.platform.course.showResourceIntroDialog";
}
