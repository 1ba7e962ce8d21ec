package com.nd.ele.android.exp.core.player.quiz.adapter.qti;

/**
 * 批改语音评语播放时，通知 QTI 播放器开始、停止评语语音动画
 */
public interface ICommentAudioCallback {

    void startCommentAudioAnim();

    void stopCommentAudioAnim();
}
