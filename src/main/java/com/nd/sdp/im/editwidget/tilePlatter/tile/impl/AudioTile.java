/*
 * Plays an audio file when the tile is clicked, through the single shared
 * AudioRecordPlayer.INSTANCE, and mirrors playback state onto an IAudioView. Clicks arrive through
 * procClickOnExistFile, which either stops the player or starts doPlayAudio with this tile's
 * mConfig. The callback inside mConfig flips mIsPlaying and notifies the view. onPause and
 * onRemoved stop the shared player only while this tile's flag says it is playing, so they leave
 * the player alone otherwise.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.view.View;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.common.widget.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.player.PlayerCallBack;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.IAudioView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;

import java.io.File;

public abstract class AudioTile extends BaseTransmittableTile {
    /**
     * Changed only by the callbacks in mConfig, never by doPlayAudio itself, so it turns true only
     * once the player reports a start.
     */
    private boolean mIsPlaying = false;

    protected AudioRecordPlayerConfig mConfig = new AudioRecordPlayerConfig.Builder()
            .setAudioRecordPlayerCallback(new PlayerCallBack() {
                @Override
                public void onPlayerStart() {
                    // Ignores a repeated start report, so the view gets one onPlayStart per
                    // transition; the cast below depends on setView having accepted only
                    // IAudioView instances.
                    if (mIsPlaying) {
                        return;
                    }

                    mIsPlaying = true;
                    ((IAudioView)mView).onPlayStart();
                }

                @Override
                public void onPlayerStop() {
                    if (!mIsPlaying) {
                        return;
                    }

                    mIsPlaying = false;
                    ((IAudioView)mView).onPlayStop();
                }

                @Override
                public void onPlayerPause() {

                }

                @Override
                public void onPlayerCompletion() {
                    // Unlike start and stop, completion is not guarded, so the view is told of
                    // completion even when no start was reported.
                    mIsPlaying = false;
                    ((IAudioView)mView).onPlayCompleted();
                }

                @Override
                public void onPlayModeChange() {

                }
            }).build();

    public AudioTile(Context context, IPlatter container, File backUpDir) {
        super(context, container, backUpDir);
    }

    @Override
    public void setView(ITileView view) {
        if (!(view instanceof IAudioView)) {
            throw new IllegalArgumentException("AudioTile Work With IAudioView, Please give me one");
        }

        super.setView(view);
    }

    @Override
    protected void procClickOnExistFile(String pFilePath) {
        // A click while playing stops playback, and mIsPlaying is cleared only when the player
        // reports that stop through mConfig; otherwise the file starts playing.
        if (mIsPlaying) {
            AudioRecordPlayer.INSTANCE.stop();
        } else if (!isPlaying()) {
            doPlayAudio(pFilePath);
        }

    }

    private boolean isPlaying() {
        return mIsPlaying;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mIsPlaying) {
            AudioRecordPlayer.INSTANCE.stop();
        }
    }

    @Override
    public void onRemoved(View pView) {
        // Stops the shared player only if this tile is playing.
        if (mIsPlaying) {
            AudioRecordPlayer.INSTANCE.stop();
        }
        super.onRemoved(pView);
    }

    /**
     * 根据文件路径进行播放
     *
     */
    protected void doPlayAudio(String pFilePath) {
        // Stops whatever the shared player is doing before starting this file, and passes this
        // tile's mConfig, whose callbacks update this tile's flag and view.
        AudioRecordPlayer.INSTANCE.stop();
        AudioRecordPlayer
                .INSTANCE.playVoice(StyleUtils
                .contextThemeWrapperToActivity(mContext),
                pFilePath, mConfig);
    }
}
