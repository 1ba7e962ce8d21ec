/*
 * Tile for an audio file that plays it through the shared AudioRecordPlayer singleton when the
 * file exists locally, and downloads it otherwise. mIsPlaying tracks whether this tile's playback
 * is active. The player callbacks in mConfig set and clear it and drive the IAudioView start, stop
 * and completion states. A click while playing stops the player, and pausing or removing the tile
 * stops it too. Downloads run on the io scheduler and report start, progress, completion and
 * errors to the view on the main thread.
 */
package com.nd.sdp.im.editwidget.tilePlatter.defaultTile;

import android.content.Context;
import android.view.View;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.common.widget.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.player.PlayerCallBack;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.IAudioView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewDownloadProgress;

import java.io.File;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 默认的语音块,传送过程及界面表现与默认界面一致
 *
 */
public abstract class DefaultIMAudioTile extends BaseTransmittableTile {
    public DefaultIMAudioTile(Context context, IPlatter platter, String fileUri) {
        super(context, platter, fileUri);
    }

    public DefaultIMAudioTile(Context context, IPlatter platter, File file) {
        super(context, platter, file);
    }

    public DefaultIMAudioTile(Context context, IPlatter platter, File file, ITileRemovedListener listener) {
        super(context, platter, file, listener);
    }

    public DefaultIMAudioTile(Context context, IPlatter platter, String fileUri, ITileRemovedListener listener) {
        super(context, platter, fileUri, listener);
    }

    @Override
    public void setView(ITileView view) {
        // Rejects any view that is not an IAudioView, because the playback code and callbacks cast
        // mView to IAudioView.
        if((view instanceof IAudioView) == false) {
            throw new IllegalArgumentException("AudioTile Work With IAudioView, Please give me one");
        }
        super.setView(view);
    }

    /**
     * Written only by the player callbacks in mConfig, so it turns true once the player reports a
     * start rather than when doPlayAudio is called.
     */
    protected boolean mIsPlaying = false;

    @Override
    protected void procClickOnExistFile(String fileSource) {
        // A click while playing acts as stop; the flag and the view are reset by onPlayerStop when
        // the player reports the stop.
        if (mIsPlaying) {
            AudioRecordPlayer.INSTANCE.stop();
        } else if (!mIsPlaying) {
            doPlayAudio(fileSource);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops only when this tile is playing, so pausing leaves the shared player alone
        // otherwise.
        if(mIsPlaying) {
            AudioRecordPlayer.INSTANCE.stop();
        }
    }
    @Override
    protected void procClickOnNotExistFile() {
        // 点击触发下载工作
        ((ITileViewDownloadProgress)getView()).onDownloadStart();
        // The view must also implement ITileViewDownloadProgress, since each event is cast to it.
        // Work is subscribed on io while every callback is observed on the main thread, where the
        // view may be touched.
        getDownloadObservable(getContext())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<DownloadProgress>() {
                      @Override
                      public void onCompleted() {
                          ((ITileViewDownloadProgress)getView()).onDownloadCompleted();
                      }

                      @Override
                      public void onError(Throwable e) {
                          ((ITileViewDownloadProgress)getView()).onDownloadError(e);
                      }

                      @Override
                      public void onNext(DownloadProgress o) {
                          ((ITileViewDownloadProgress)getView()).onDownloadProgress(o.getProgress());
                      }
                    });
    }
    @Override
    public void onRemoved(View view) {
        // Stops the shared player only if this tile was playing.
        if(mIsPlaying) {
            AudioRecordPlayer.INSTANCE.stop();
        }
        super.onRemoved(view);
    }
    protected void doPlayAudio(String path) {
        // Stopping first ends whatever the singleton is playing, possibly for another tile, before
        // this file starts with this tile's callbacks.
        AudioRecordPlayer.INSTANCE.stop();
        // The view is told to start here and again from onPlayerStart; the view ignores a start
        // while its icon is hidden, so the second call is harmless.
        AudioRecordPlayer.INSTANCE.playVoice(mContext, path, mConfig);
        ((IAudioView)mView).onPlayStart();
    }

    /**
     * Built once per tile; the anonymous callback reads and writes this tile's mIsPlaying and
     * mView, so each tile's config only updates its own view.
     */
    protected AudioRecordPlayerConfig mConfig = new AudioRecordPlayerConfig.Builder().setAudioRecordPlayerCallback(new PlayerCallBack(){
        @Override
        public void onPlayModeChange() {

        }

        @Override
        public void onPlayerStart() {
            // A repeated start is ignored so the view hears about it once per playback.
            if(mIsPlaying)
            {
                return;
            }
            mIsPlaying = true;
            ((IAudioView)mView).onPlayStart();
        }

        @Override
        public void onPlayerPause() {

        }

        @Override
        public void onPlayerStop() {
            // A stop when nothing is playing is ignored, so the view is not reset twice.
            if(mIsPlaying == false)
            {
                return;
            }
            mIsPlaying = false;
            ((IAudioView)mView).onPlayStop();
        }

        @Override
        public void onPlayerCompletion() {
            // Completion clears the flag without checking it first.
            mIsPlaying = false;
            ((IAudioView)mView).onPlayCompleted();
        }
    }).build();
}
