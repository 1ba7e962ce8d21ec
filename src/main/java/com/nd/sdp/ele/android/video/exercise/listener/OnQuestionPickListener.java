package com.nd.sdp.ele.android.video.exercise.listener;

import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

/**
 * 在进度条上选中一个习题点
 */
public interface OnQuestionPickListener {

    /**
     * @param x 习题点在屏幕上的横坐标
     * @param y 习题选择框的纵坐标(工具栏之上)
     */
    void onQuestionPick(VideoQuestion videoQuestion, int x, int y);
}
