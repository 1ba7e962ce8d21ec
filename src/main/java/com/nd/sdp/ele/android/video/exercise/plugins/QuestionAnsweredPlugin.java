/*
 * Offers choices for an already answered question reached during playback: view the exercise, do
 * it again, or continue playing. onEnterQuestion takes the question only when the entry comes from
 * playback and the question is answered. It then pauses, shows the layer and runs onCreated again,
 * which binds the buttons and the 1-based title. View and redo notify listeners in View or DO mode
 * and hand the question to the player's question receiver. Continue resumes playback, and every
 * click hides the layer.
 */
package com.nd.sdp.ele.android.video.exercise.plugins;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.exercise.R;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseNotification;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;
import com.nd.sdp.ele.android.video.exercise.listener.OnQuestionListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

/**
 * 当前问题已经回答过
 */

public class QuestionAnsweredPlugin extends VideoPlugin implements OnQuestionListener, View.OnClickListener {

    /**
     * 查看练习
     */
    private Button mBtnViewExercise;

    /**
     * 再次练习
     */
    private Button mBtnStartExercise;

    /**
     * 继续播放
     */
    private Button mBtnContinuePlay;

    /**
     * 当前试题
     */
    private VideoQuestion mVideoQuestion;

    /**
     * Optional title; it is only set when the layout has it.
     */
    private TextView mTvTitle;

    public QuestionAnsweredPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The player creates its plugins at its start, before a question is entered: this runs again for the
        // entered question
        if (mVideoQuestion == null) {
            return;
        }

        mBtnViewExercise = (Button)findViewById(R.id.btn_view_exercise);
        mBtnStartExercise = (Button)findViewById(R.id.btn_start_exercise);
        mBtnContinuePlay = (Button)findViewById(R.id.btn_continue_play);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        if (mTvTitle != null) {
            // The title number is index + 1, so index 2 is shown as question 3.
            int index = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(mVideoQuestion);
            String title = String.format(getContext().getResources().getString(R.string.plt_vd_video_exercise), index + 1);
            mTvTitle.setText(title);
        }

        // All three buttons must exist in the layout; they are not null-checked.
        mBtnViewExercise.setOnClickListener(this);
        mBtnStartExercise.setOnClickListener(this);
        mBtnContinuePlay.setOnClickListener(this);
    }

    @Override
    public boolean onEnterQuestion(VideoQuestion videoQuestion, boolean fromPlayback) {
        // Mirrors QuestionAnswerPlugin's test, so for any question and entry at most one of the
        // two plugins accepts it.
        if (fromPlayback && videoQuestion.isIsAnswered()) {
            this.mVideoQuestion = videoQuestion;
            pause();
            show();
            onCreated();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // View mode opens the answered exercise for review.
        if(v == mBtnViewExercise){
            VideoExerciseNotification.getNotificationService(getAppId()).onStartExercise(mVideoQuestion, OnExerciseListener.Mode.View);
            VideoExercisePlayer.get(getAppId()).getVideoQuestionReceiver().setVideoQuestion(mVideoQuestion);
        }else if(v == mBtnStartExercise){
            VideoExerciseNotification.getNotificationService(getAppId()).onStartExercise( mVideoQuestion, OnExerciseListener.Mode.DO);
            VideoExercisePlayer.get(getAppId()).getVideoQuestionReceiver().setVideoQuestion(mVideoQuestion);
        }else if(v == mBtnContinuePlay){
            // Continue only resumes playback; the question stays answered.
            play();
        }
        // Hides the layer after any click.
        hide();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key also hides the layer after the base handling.
        hide();
    }
}
