/*
 * Builds a vertical list of numbered comment rows, adding a text row or an audio row for each
 * comment depending on its type string. Audio rows play their URL through the shared
 * RecordPlayerManager singleton and animate an icon while playing. The outer view keeps the single
 * audio row whose animation is running in mPlayingCommentAudioView. Inner rows set it when
 * playback starts and clear it when it stops, so starting one row stops the previous row's
 * animation and stopAudio() can halt whatever is playing.
 */
package com.nd.ele.android.exp.core.player.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.social.audiorecorder.util.RecordPlayerManager;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.data.model.CommentExtraInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

import java.util.List;

/**
 * 评语列表View
 */

public class CommentView extends LinearLayout {

    private View mRootView;

    private LinearLayout mLlComment;

    /**
     * Audio row whose play animation is running. Set in startAudioAnim and cleared in
     * stopAudioAnim, so it is null while no row is animating.
     */
    private CommentAudioView mPlayingCommentAudioView;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this view, so ll_comment
        // is found among them.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.ele_exp_core_view_player_comment, this);
        mLlComment = (LinearLayout) mRootView.findViewById(R.id.ll_comment);
    }

    /**
     * Only appends rows and never removes existing ones, so calling it twice shows every comment
     * twice. A null or empty list changes nothing. Null and unknown types are skipped but still
     * use up a number, because each row is numbered by its list index plus one: for types [text,
     * image, audio] the rows read 1. and 3.
     */
    public void setComment(List<UserQuestionMark.CommentVo> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        for (int i = 0; i < comments.size(); i++) {
            UserQuestionMark.CommentVo commentVo = comments.get(i);
            String type = commentVo.getType();
            if (type == null)
                continue;

            switch (type) {
                case "text":
                    CommentTextView commentTextView = new CommentTextView(getContext());
                    commentTextView.setText(i + 1, commentVo.getContent());
                    mLlComment.addView(commentTextView);
                    break;
                case "audio":
                    // Stays empty when the extra info cannot be turned into a CommentExtraInfo, so
                    // the row then shows no length.
                    String duration = "";
                    CommentExtraInfo commentExtraInfo = CommentExtraInfo.create(commentVo.getExtraInfo());
                    if (commentExtraInfo != null) {
                        // The stored duration divided by 1000, with two apostrophes appended as a
                        // seconds mark.
                        duration = (commentExtraInfo.getDuration() / 1000L) + "''";
                    }
                    CommentAudioView commentAudioView = new CommentAudioView(getContext());
                    commentAudioView.setText(i + 1, commentVo.getUrl(), duration);
                    mLlComment.addView(commentAudioView);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing unless some row's animation is running. It stops that animation, which also
     * clears the field, and then stops the shared player.
     */
    public void stopAudio() {
        if (mPlayingCommentAudioView != null) {
            mPlayingCommentAudioView.stopAudioAnim();
            RecordPlayerManager.getInstance().stopMusic();
        }
    }

    /**
     * Non-static so it can read and write the outer view's playing-row field.
     */
    private class CommentAudioView extends LinearLayout {

        private static final String TAG = "CommentAudioView";

        private View mRootView;

        private TextView mTvPosition;

        private LinearLayout mLlAudio;

        private ImageView mIvPlayAnim;

        private TextView mTvDuration;

        private String mAudioUrl;

        public CommentAudioView(Context context) {
            this(context, null);
        }

        public CommentAudioView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.ele_exp_core_view_player_comment_audio, this);
            mTvPosition = (TextView) mRootView.findViewById(R.id.tv_comment_position);
            mLlAudio = (LinearLayout) mRootView.findViewById(R.id.ll_audio);
            mIvPlayAnim = (ImageView) mRootView.findViewById(R.id.iv_play_anim);
            mTvDuration = (TextView) mRootView.findViewById(R.id.tv_duration);

            mLlAudio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is toggled on every click, while play versus stop is decided by
                    // whether the icon animation is running, not by asking the player.
                    mLlAudio.setSelected(!mLlAudio.isSelected());
                    if (audioAnimRunning()) {
                        stopAudio(mAudioUrl);
                    } else {
                        startAudio(mAudioUrl);
                    }
                }
            });
        }

        private void setText(int position, String url, String duration) {
            mTvPosition.setText(position + ".");
            mTvDuration.setText(duration);
            mAudioUrl = url;
        }

        public void startAudio(String audioUrl) {
            ExpLog.d(TAG + "#startAudio()", "audioUrl=" + audioUrl);
            // Only the other row's animation is stopped here; the player itself is not told to
            // stop before playMusic below.
            if (mPlayingCommentAudioView != null && mPlayingCommentAudioView != this) {
                mPlayingCommentAudioView.stopAudioAnim();
            }
            // Replaces the singleton's listener, so from now on only this row receives start and
            // stop callbacks. onStartPlay marks this row as playing and onStopPlay clears it. It
            // is set before playMusic so the start callback reaches this row.
            RecordPlayerManager.getInstance().setPlayerListener(new RecordPlayerManager.IPlayerListener() {
                @Override
                public void onStartPlay() {
                    startAudioAnim();
                }

                @Override
                public void onStopPlay(boolean isManual) {
                    stopAudioAnim();
                }

                @Override
                public void onPlayTimeChange(int currentPosition, int totalDuration) {

                }
            });
            RecordPlayerManager.getInstance().playMusic(audioUrl);
        }

        /**
         * Stops the icon animation directly. The playing-row field is cleared only in
         * stopAudioAnim, for example through the listener's onStopPlay.
         */
        public void stopAudio(String audioUrl) {
            ExpLog.d(TAG + "#stopAudio()", "audioUrl=" + audioUrl);
            ((AnimationDrawable) mIvPlayAnim.getDrawable()).stop();
            RecordPlayerManager.getInstance().stopMusic();
        }

        /**
         * The cast assumes iv_play_anim holds an AnimationDrawable; any other drawable throws
         * ClassCastException here and in the two methods below.
         */
        private void startAudioAnim() {
            mPlayingCommentAudioView = this;
            ((AnimationDrawable) mIvPlayAnim.getDrawable()).start();
        }

        private void stopAudioAnim() {
            mPlayingCommentAudioView = null;
            ((AnimationDrawable) mIvPlayAnim.getDrawable()).stop();
        }

        /**
         * The animation's running state doubles as this row's play/stop toggle state.
         */
        private boolean audioAnimRunning() {
            return ((AnimationDrawable) mIvPlayAnim.getDrawable()).isRunning();
        }
    }

    /**
     * Row showing a comment's number followed by its text.
     */
    private class CommentTextView extends LinearLayout {

        private View mRootView;

        private TextView mTvPosition;

        private TextView mTvComment;

        public CommentTextView(Context context) {
            this(context, null);
        }

        public CommentTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mRootView = LayoutInflater.from(getContext()).inflate(R.layout.ele_exp_core_view_player_comment_text, this);
            mTvPosition = (TextView) mRootView.findViewById(R.id.tv_comment_position);
            mTvComment = (TextView) mRootView.findViewById(R.id.tv_comment_text);
        }

        private void setText(int position, String comment) {
            mTvPosition.setText(position + ".");
            mTvComment.setText(comment);
        }
    }
}
