package com.nd.sdp.ele.android.video.exercise.listener;

import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

/**
 * 播放到习题的时间点
 */
public interface OnQuestionListener {

    /**
     * 进入习题, 返回 true 表示已处理(例如暂停视频弹出习题)
     *
     * @param isAllowSkip 是否允许跳过
     */
    boolean onEnterQuestion(VideoQuestion videoQuestion, boolean isAllowSkip);
}
