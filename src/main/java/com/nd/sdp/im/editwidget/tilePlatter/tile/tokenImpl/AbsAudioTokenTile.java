/*
 * Plays an audio tile's file through the shared AudioRecordPlayer singleton when the file is on
 * disk, and otherwise downloads it while reporting progress to the view. mIsPlaying is set and
 * cleared only by the player callbacks in mConfig, which also pass start, stop and completion on
 * to the view. A click stops playback if it is running and starts it if not. Pausing, removing or
 * destroying the tile stops the player. The view is cast to both IAudioView and
 * ITileViewDownloadProgress, so a view of any other type fails with a ClassCastException.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

import android.content.Context;
import android.view.View;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.common.widget.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.player.PlayerCallBack;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.IAudioView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewDownloadProgress;

import java.io.File;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class AbsAudioTokenTile extends AbsTokenTile {

    protected boolean mIsPlaying = false;

    /**
     * The start and stop callbacks check mIsPlaying first, so a repeated start or stop event
     * updates the view only once. Completion clears the flag without that check, and pause and
     * mode-change events are ignored.
     */
    protected AudioRecordPlayerConfig mConfig = new AudioRecordPlayerConfig.Builder()
            .setAudioRecordPlayerCallback(new PlayerCallBack() {
                @Override
                public void onPlayerStart() {
                    if (mIsPlaying) {
                        return;
                    }
                    mIsPlaying = true;
                    ((IAudioView) mView).onPlayStart();
                }

                @Override
                public void onPlayerStop() {
                    if (!mIsPlaying) {
                        return;
                    }
                    mIsPlaying = false;
                    ((IAudioView) mView).onPlayStop();
                }

                @Override
                public void onPlayerPause() {

                }

                @Override
                public void onPlayModeChange() {

                }

                @Override
                public void onPlayerCompletion() {
                    mIsPlaying = false;
                    ((IAudioView) mView).onPlayCompleted();
                }
            }).build();

    public AbsAudioTokenTile(Context context, IPlatter iPlatter, String filename) {
        super(context, iPlatter, filename);
    }

    public AbsAudioTokenTile(Context context, IPlatter iPlatter, File file) {
        super(context, iPlatter, file);
    }

    public AbsAudioTokenTile(Context context, IPlatter iPlatter, File file, ITileRemovedListener iTileRemoved) {
        super(context, iPlatter, file, iTileRemoved);
    }

    public AbsAudioTokenTile(Context context, IPlatter iPlatter, String filename, ITileRemovedListener iTileRemoved) {
        super(context, iPlatter, filename, iTileRemoved);
    }

    @Override
    protected void procClickOnExistFile(String path) {
        // This method never changes mIsPlaying itself. A click plays the file again only after the
        // player has reported a stop or completion through mConfig.
        if (mIsPlaying) {
            AudioRecordPlayer.INSTANCE.stop();
        } else if (!mIsPlaying) {
            doPlayAudio(path);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsPlaying) {
            AudioRecordPlayer.INSTANCE.stop();
        }
    }

    @Override
    protected void procClickOnNotExistFile() {
        ((ITileViewDownloadProgress) getView()).onDownloadStart();
        // The download runs on an io thread while its events arrive on the main thread, because
        // each event updates the view.
        getDownloadObservable(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadProgress>() {
                    @Override
                    public void onCompleted() {
                        ((ITileViewDownloadProgress) getView()).onDownloadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ITileViewDownloadProgress) getView()).onDownloadError(e);
                    }

                    @Override
                    public void onNext(DownloadProgress downloadProgress) {
                        ((ITileViewDownloadProgress) getView()).onDownloadProgress(downloadProgress.getProgress());
                    }
                });
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Unlike onPause and onRemoved, this stop does not check mIsPlaying, so it halts whatever
        // the shared player is playing.
        AudioRecordPlayer.INSTANCE.stop();
    }

    @Override
    public void onRemoved(View view) {
        // Playback is stopped before the base removal runs, only when this tile is playing.
        if (mIsPlaying) {
            AudioRecordPlayer.INSTANCE.stop();
        }
        super.onRemoved(view);
    }

    protected void doPlayAudio(String path) {
        // Stopping first ends any other tile's playback on the shared player. The view is told
        // about the start at once, and the later onPlayerStart callback sets mIsPlaying. The view
        // ignores that second start because its icon is already hidden.
        AudioRecordPlayer.INSTANCE.stop();
        AudioRecordPlayer.INSTANCE.playVoice(mContext, path, mConfig);
        ((IAudioView) mView).onPlayStart();
    }
}
