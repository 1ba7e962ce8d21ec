/*
 * Listens on the local broadcast bus for ACTION_VIDEO_QUIZ_RESULT and ends the current question.
 * It updates the question's answered flag from the quizHasDone extra, passes the question to the
 * app's VideoExerciseNotification through onStopExercise, and then clears it. setVideoQuestion
 * must be called before a result arrives, start registers the receiver and stop unregisters it.
 */
package com.nd.sdp.ele.android.video.exercise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

/**
 * <pre>
 * 习题的广播接收器
 * 响应习题完成的结果，并将事件通知{@link VideoExerciseNotification#onStopExercise(VideoQuestion)}
 *
 * </pre>
 */
public class VideoQuestionReceiver extends BroadcastReceiver {
    public static final String ACTION_VIDEO_QUIZ_RESULT = "ACTION_VIDEO_QUIZ_RESULT";
    public static final String EXERCISE_HAS_DONE = "quizHasDone";
    private LocalBroadcastManager mLocalBroadcastManager;
    private String mAppId;
    /**
     * The question being shown, cleared after each handled result so that one result ends only one
     * question.
     */
    private VideoQuestion mVideoQuestion;

    public VideoQuestionReceiver(String appId) {
        mAppId = appId;
    }

    public void setVideoQuestion(VideoQuestion videoQuestion) {
        mVideoQuestion = videoQuestion;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(ACTION_VIDEO_QUIZ_RESULT)) {
            try {
                // A missing extra counts as done, and the flag is applied only while the question
                // is unanswered, so an answered question stays answered.
                boolean isAnswered = intent.getBooleanExtra(EXERCISE_HAS_DONE, true);
                if (!mVideoQuestion.isIsAnswered()) {
                    mVideoQuestion.setIsAnswered(isAnswered);
                }

                // If no question was set or no notification exists for the app, the resulting
                // exception is caught and mVideoQuestion is not cleared.
                VideoExerciseNotification videoNotification = VideoExerciseNotification.getNotificationService(mAppId);

                videoNotification.onStopExercise(mVideoQuestion);

                mVideoQuestion = null;
            } catch (Exception e) {

            }
        }
    }

    public void start(Context context) {
        // The null check means repeated start calls register only once.
        if (mLocalBroadcastManager == null) {
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_VIDEO_QUIZ_RESULT);

            mLocalBroadcastManager.registerReceiver(this, intentFilter);
        }

    }

    public void stop() {
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(this);
        }
        // Reset so that a later start registers again.
        mLocalBroadcastManager = null;
    }
}
