package com.nd.hy.android.lesson.data.model;

public enum ResourceType {
    /** 未知资源 */
    LESSON_UNKNOWN(0),

    /** 视频资源, 讲课视频. */
    LESSON_VIDEO(1),

    /** 文档资源, 讲课文档. */
    LESSON_DOCUMENT(2),

    /** 作业资源. */
    LESSON_EXERCISE(3),

    /** URL 资源. */
    LESSON_URL(4),

    /** VR 资源. */
    LESSON_VR(5),

    /** 视频资源， NDR资源VIDEO. */
    LESSON_NDR_VIDEO(6),

    /** NDR资源文档. */
    LESSON_NDR_DOCUMENT(7),

    /** NDR资源试题. */
    LESSON_NDR_EXERCISE(8),

    /** NDR资源URL. */
    LESSON_NDR_URL(9),

    /** NDRVR资源. */
    LESSON_NDR_VR(10),

    /** 全景图 **/
    LESSON_PANORAMA(11),

    /** 答题 */
    LESSON_QUIZ(12),

    /** 直播未开始 */
    LESSON_LIVE_NOT_STARTED(13),

    /** 直播中 */
    LESSON_LIVE(14),

    /** 直播未录制 */
    LESSON_LIVE_NO_RECORD(15),

    /** 直播未就绪 */
    LESSON_LIVE_IN_PREPARATION(16),

    /** 录播已就绪 */
    LESSON_LIVE_RECORD_READY(17),

    /** Scorm资源 **/
    LESSON_SCORM(18);


    private int mResLevel;

    /**
     * Levels run from 0 to 18 in declaration order. getResLevel equals ordinal() only while
     * constants are neither reordered nor inserted out of sequence.
     */
    private ResourceType(int level) {
        this.mResLevel = level;
    }

    public int getResLevel() {
        return mResLevel;
    }
}
