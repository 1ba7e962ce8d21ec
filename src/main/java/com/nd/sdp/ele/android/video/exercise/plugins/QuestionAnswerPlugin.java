/*
 * Prompts the user to start an unanswered question that the player has reached. onEnterQuestion
 * takes the question, pauses playback, shows this layer and runs onCreated again, which binds the
 * views, sets the 1-based title and seeks to just before the question. The buttons do one of three
 * things: open the exercise in DO mode, replay from the previous question's time, or finish the
 * plugin context. Every click hides the layer.
 */
package com.nd.sdp.ele.android.video.exercise.plugins;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.exercise.R;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseNotification;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;
import com.nd.sdp.ele.android.video.exercise.listener.OnQuestionListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

/**
 * 开始答题界面
 */

public class QuestionAnswerPlugin extends VideoPlugin implements OnQuestionListener, View.OnClickListener {

    /**
     * 开始答题
     */
    private Button mBtnStartExercise;

    /**
     * Replays the stretch of video that leads up to this question.
     */
    private Button mBtnRePlay;

    /**
     * Set by onEnterQuestion; while it is null, onCreated skips all view binding.
     */
    private VideoQuestion mVideoQuestion;

    private TextView mTvTitle;

    private ImageButton mBtnBack;

    public QuestionAnswerPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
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
        mBtnStartExercise = (Button) findViewById(R.id.btn_start_exercise);
        mBtnRePlay = (Button)findViewById(R.id.btn_replay);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnBack = (ImageButton)findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        if (mTvTitle != null) {
            // The format receives index + 1, so the first question (index 0) is titled as 1.
            int index = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(mVideoQuestion);
            String title = String.format(getContext().getResources().getString(R.string.plt_vd_video_exercise), index + 1);
            mTvTitle.setText(title);
        }
        // These two buttons are used without a null check, so the layout must contain them; the
        // title and back button are optional.
        mBtnStartExercise.setOnClickListener(this);
        mBtnRePlay.setOnClickListener(this);
        if(mBtnBack != null){
            mBtnBack.setOnClickListener(this);
        }

        /**
         * 定位到当前试题时间点的前一秒。
         */
        seekTo(Math.max(0, (mVideoQuestion.getQuestionInTime() - 1) * 1000));
    }


    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
    }

    @Override
    public boolean onEnterQuestion(VideoQuestion videoQuestion, boolean fromPlayback) {
        // Takes only questions that are unanswered and not entered from playback; answered ones
        // entered from playback are left to QuestionAnsweredPlugin.
        if (!fromPlayback && !videoQuestion.isIsAnswered()) {
            this.mVideoQuestion = videoQuestion;
            pause();
            show();
            // Runs after mVideoQuestion is set so that binding happens. The seek then lands one
            // second early: a question at 30 s seeks to 29000 ms, and one at 0 s clamps to 0.
            onCreated();
            // Returns true only when this plugin takes the question.
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        // Start hands the question to the player's question receiver, then notifies listeners to
        // open it in DO mode.
        if (v == mBtnStartExercise) {
            /**
             * 通知播放器界面显示该测试练习
             */
            VideoExercisePlayer.get(getAppId()).getVideoQuestionReceiver().setVideoQuestion(mVideoQuestion);
            VideoExerciseNotification.getNotificationService(getAppId()).onStartExercise(mVideoQuestion, OnExerciseListener.Mode.DO);
         } else  if(v == mBtnRePlay){
            // Replay goes back to the previous question's time, or to 0 for the first question.
            // With questions at 30 s and 90 s, replay on the second seeks to 30000 ms; an index of
            // 0 or below keeps time at 0.
            int index = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(mVideoQuestion);
            long time = 0;

            if(index > 0){
                VideoQuestion question = VideoExercisePlayer.get(getAppId()).getVideoQuestionByIndex(index - 1);
                time = question.getQuestionInTime() * 1000;
            }

            // Playback resumes only when seekTo reports a non-negative result.
            if(seekTo(time) >= 0){
                play();
            }

        }else if(v == mBtnBack){
            // Back closes the whole plugin context, not just this layer.
            getPluginContext().finish();
        }
        // Hides the layer for every click, including on views that match no branch.
        hide();
    }

    @Override
    public void onBackPressed() {
        // The back key also hides the prompt after the base handling.
        super.onBackPressed();
        hide();
    }


}
