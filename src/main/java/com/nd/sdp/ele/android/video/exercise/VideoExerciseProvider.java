package com.nd.sdp.ele.android.video.exercise;

import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;

/**
 * 视频习题的提供者: 业务方实现 load, 取得习题后回调
 */
public abstract class VideoExerciseProvider {

    public abstract void load(OnVideoExerciseLoadListener onVideoExerciseLoadListener);

    public interface OnVideoExerciseLoadListener {

        void onLoadComplete(VideoExercise videoExercise);

        void onLoadFailed(String errorInfo);
    }
}
