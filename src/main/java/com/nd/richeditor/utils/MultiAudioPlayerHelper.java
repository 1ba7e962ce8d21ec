/*
 * Plays one audio file at a time through the shared AudioRecordPlayer and animates an ImageView
 * while it plays. playOrStop toggles playback for a path. The player callbacks set and clear the
 * playing path and the animated view, so isPlaying follows what the player has reported rather
 * than what was requested.
 */
package com.nd.richeditor.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.common.widget.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.player.PlayerCallBack;
import com.nd.richeditor.R;

import java.io.File;

public class MultiAudioPlayerHelper {

    /**
     * Null or "" both mean nothing is playing: stopPlay sets "", and the player callbacks set
     * null.
     */
    private String mPlayingPath;
    private ImageView mEffectView;

    /**
     * The fields are cleared before the player is stopped. So if the player reports the stop,
     * stopAudioAnimation finds no view and leaves that view's background as it is.
     */
    public void release() {
        mPlayingPath = null;
        mEffectView = null;
        AudioRecordPlayer.INSTANCE.stop();
    }

    /**
     * Returns true only when new playback was requested. A missing file shows a toast and returns
     * false, and the same path again (compared without case) stops playback and returns false.
     */
    public boolean playOrStop(Context context, String playPath, ImageView imageView) {
        if (TextUtils.isEmpty(playPath)) {
            ToastUtils.display(R.string.richeditor_audio_recore_file_not_exist);
            return false;
        }
        File file = new File(playPath);
        if (!file.exists()) {
            ToastUtils.display(R.string.richeditor_audio_recore_file_not_exist);
            return false;
        }

        if (playPath.equalsIgnoreCase(mPlayingPath)) {
            stopPlay();
            return false;
        } else {
            // Stops the current audio before starting the next, so only one file plays at a time.
            stopPlay();
            play(context, playPath, imageView);
            return true;
        }
    }

    /**
     * mPlayingPath and mEffectView are set only in onPlayerStart, so they stay unchanged until the
     * player actually starts.
     */
    private void play(Context context, final String pPlayingPath, final ImageView effectView) {
        final AudioRecordPlayerConfig config =
                new AudioRecordPlayerConfig.Builder().setAudioRecordPlayerCallback(new PlayerCallBack() {

                    @Override
                    public void onPlayerPause() {

                    }

                    @Override
                    public void onPlayerStop() {
                        mPlayingPath = null;
                        stopAudioAnimation();
                    }

                    @Override
                    public void onPlayerStart() {
                        mPlayingPath = pPlayingPath;
                        mEffectView = effectView;
                        startAudioAnimation();
                    }

                    @Override
                    public void onPlayModeChange() {

                    }

                    @Override
                    public void onPlayerCompletion() {
                        mPlayingPath = null;
                        stopAudioAnimation();
                    }
                }).build();

        AudioRecordPlayer.INSTANCE.playVoice(context, pPlayingPath, config);
    }

    private void startAudioAnimation() {
        if (mEffectView != null) {
            // Clears the old background first so that the animation-list resource is loaded again
            // and starts from its first frame.
            mEffectView.setBackgroundDrawable(null);
            mEffectView.setBackgroundResource(R.drawable.richeditor_animlist_play_audio);
            Drawable drawable = mEffectView.getBackground();

            if (drawable != null && drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.start();
            }
        }
    }

    private void stopAudioAnimation() {
        if (mEffectView != null) {
            Drawable drawable = mEffectView.getBackground();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.stop();
            }
            // Resets the view to the static icon and drops the reference, so later stop callbacks
            // leave this view alone.
            mEffectView.setBackgroundResource(R.drawable.richeditor_audio_record_0);
            mEffectView = null;
        }
    }

    /**
     * Compares without case. It returns false when the path is null, and after stopPlay it matches
     * only "".
     */
    public boolean isPlaying(String pPlayingPath) {
        if (mPlayingPath == null) {
            return false;
        } else {
            return mPlayingPath.equalsIgnoreCase(pPlayingPath);
        }
    }

    public boolean isPlaying() {
        return !TextUtils.isEmpty(mPlayingPath);
    }


    /**
     * The animation is not stopped here; that happens only when the player calls onPlayerStop or
     * onPlayerCompletion.
     */
    public void stopPlay() {
        AudioRecordPlayer.INSTANCE.stop();
        mPlayingPath = "";
    }

    public void stopPlayByPath(String pPlayingPath) {
        if (isPlaying(pPlayingPath)) {
            stopPlay();
        }
    }
}
