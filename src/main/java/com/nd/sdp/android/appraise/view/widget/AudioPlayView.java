/*
 * Tap-to-play audio widget: a click toggles playback of the URL given to setAudioUrl through the
 * shared MediaPlayerHelper singleton, while the image view shows an animation during play and a
 * still frame otherwise. The image view's hash code is the key used to ask the helper whether this
 * widget is the one playing, and the same image view is handed to the helper after a start. A
 * completion callback restores the still frame, and setAudioPlayViewState re-reads the helper's
 * state to set the animation without a click.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.utils.MediaPlayerHelper;

public class AudioPlayView extends LinearLayout {

    private static final String TAG = "AudioView";

    private AnimationDrawable mAnimationDrawable;
    private ImageView mIvPlayProgress;
    private TextView mTvDuration;

    private String mAudioUrl;

    /** rootview */
    private View mRootView;

    public AudioPlayView(Context context) {
        super(context);
        initView();
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With this view as root, the layout is attached to this view and inflate returns this
        // view, so the click listener below covers the whole widget.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.apc_view_audio, this);
        // mRootView must be assigned before these lookups, because findView returns null while it
        // is unset.
        mIvPlayProgress = findView(R.id.iv_play_Wprogress);
        mTvDuration = findView(R.id.tv_duration);
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrStopRecord(mAudioUrl);
            }
        });
    }

    /**
     * 根据当前播放状态刷新动画
     */
    public void setAudioPlayViewState() {
        boolean isCurPlaying = MediaPlayerHelper.getInstance().isCurrentViewPlaying(mIvPlayProgress.hashCode());
        animationState(isCurPlaying);
    }

    /**
     * True swaps in the animation drawable and starts it; false replaces it with a fixed frame,
     * which takes the running animation out of view.
     */
    public void animationState(boolean isPlaying) {
        if (isPlaying) {
            mIvPlayProgress.setImageResource(R.drawable.apc_anim_record_play);
            mAnimationDrawable = (AnimationDrawable) mIvPlayProgress.getDrawable();
            mAnimationDrawable.start();
        } else {
            mIvPlayProgress.setImageResource(R.drawable.apc_audio_record_playing_03);
        }
    }


    private void playOrStopRecord(String audioUrl) {
        Log.d(TAG, "audioUrl:" + audioUrl);
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        // A tap on the widget that is playing stops it; otherwise playback started elsewhere is
        // stopped before this URL starts.
        if (MediaPlayerHelper.getInstance().isCurrentViewPlaying(mIvPlayProgress.hashCode())) {
            MediaPlayerHelper.getInstance().stop();
        } else {
            if (MediaPlayerHelper.getInstance().isPlaying()) {
                MediaPlayerHelper.getInstance().stop();
            }
            MediaPlayerHelper.getInstance().start(audioUrl);
            MediaPlayerHelper.getInstance().setImageView(mIvPlayProgress);

            MediaPlayerHelper.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(TAG, "--onPlayComplete--");
                    animationState(false);
                }
            });
            animationState(true);
        }
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    public void setDuration(int duration) {
        // Shows the number followed by a double-quote mark, so 12 becomes 12".
        mTvDuration.setText(String.valueOf(duration) + "\"");
    }

    /**
     * 通用的findviewbyid方法
     *
     * @param id id
     * @param <T> T
     * @return T
     */
    @SuppressWarnings("unchecked")
    private <T> T findView(int id) {
        if (mRootView == null) {
            return null;
        }
        return (T) mRootView.findViewById(id);
    }

}
