package com.nd.sdp.ele.android.video.exercise.listener;

import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

/**
 * 视频习题作答的开始与结束
 */
public interface OnExerciseListener {

    /**
     * 作答方式: DO 作答, View 查看(已作答的题)
     */
    enum Mode {
        DO,
        View
    }

    void onStartExercise(VideoQuestion videoQuestion, Mode mode);

    void onStopExercise(VideoQuestion videoQuestion);
}
