/*
 * Wraps the reader library's ReaderPlayer as a course player: it builds a reader configuration
 * from a plugin path, creates and starts the reader in the course player's view, and opens content
 * through a DocContentProvider. Because the reader may not be ready when open is called, the
 * provider is kept and opened again from onApplicationStart. Stopping or closing encodes a PDF
 * document's file again before the reader stops. Full-screen changes are passed to the container,
 * and finishing while full screen returns to portrait instead of closing.
 */
package com.nd.hy.android.platform.course.core.player.reader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.platform.course.core.player.FileCryptHelper;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.ele.android.reader.AppDelegate;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderConfiguration;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;

public class SimpleReaderPlayer extends AbsPlayer implements PluginApplication.OnApplicationListener<ReaderPlayer> {

    public static final String READER_DEFAULT_PLUGIN = "hy_rd_configuration.xml";

    /**
     * Created by startReaderPlayer and cleared by closePlayer and onApplicationStop, so every use
     * outside open and setArguments checks for null.
     */
    protected ReaderPlayer mReaderPlayer;
    protected ReaderConfiguration mConfiguration;
    /**
     * Kept so onApplicationStart can open it once the reader is ready.
     */
    protected ContentProvider mContentProvider;
    protected boolean mFullScreen = false;

    public SimpleReaderPlayer(ICoursePlayerContainer delegate, CoursePlayer coursePlayer,
                              String readerPlugin) {
        super(delegate, coursePlayer);
        initConfiguration(readerPlugin);
    }

    @Override
    public void start() {
        // Stopping first encodes and stops any previous reader before a new one is built; the
        // cover view is hidden so the reader's container is visible.
        stop();
        if(mCoverView != null){
            mCoverView.setVisibility(View.GONE);
        }
        startReaderPlayer();
    }

    @Override
    public void stop() {
        stopAndEncrypt(mReaderPlayer);
    }

    @Override
    public void open(ResourceProvider resourceProvider) {
        // start must have run first, since the reader is used without a null check; when it is not
        // ready yet, opening is deferred to onApplicationStart.
        mContentProvider = new DocContentProvider(mReaderPlayer, mUserId, mDelegate, resourceProvider);
        if (mReaderPlayer.isReady()) {
            mReaderPlayer.open(mContentProvider);
        }
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        if (mReaderPlayer != null) {
            mReaderPlayer.setFullScreen(fullScreen);
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        // Like open, this needs a reader created by start.
        mReaderPlayer.setArguments(bundle);
    }

    private void initConfiguration(String readerPlugin) {
        mConfiguration = new ReaderConfiguration.Builder()
                .setPluginPath(readerPlugin)
                .build();
    }

    /**
     * Overridable so subclasses can build the reader with a different delegate; the reader is
     * placed in the course player's view by its id.
     */
    protected void startReaderPlayer() {

        mReaderPlayer = new ReaderPlayer.Builder()
                .setContainerId(mCoursePlayer.getId())
                .setAppDelegate(new AppDelegate<ICoursePlayerContainer>(mDelegate) {

                    @Override
                    public void setFullScreen(boolean fullScreen) {
                        SimpleReaderPlayer.this.mDelegate.setFullScreen(fullScreen);
                        // Records the state reported by the reader after passing it on to the
                        // container.
                        SimpleReaderPlayer.this.mFullScreen = fullScreen;
                    }

                    @Override
                    public FragmentManager getFragmentManager() {
                        return SimpleReaderPlayer.this.mDelegate.getSupportFragmentManager();
                    }

                    @Override
                    public Context getContext() {
                        return SimpleReaderPlayer.this.mDelegate.getActivity();
                    }

                    @Override
                    public boolean isFullScreen() {
                        return SimpleReaderPlayer.this.mDelegate.isFullScreen();
                    }

                    @Override
                    public void finish(ReaderPlayer readerPlayer) {
                        //是否在全屏, 如果全屏则返回竖屏
                        if (isFullScreen()) {
                            SimpleReaderPlayer.this.mDelegate.getActivity()
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            SimpleReaderPlayer.this.mDelegate.setFullScreen(false);
                        } else {
                            // 退出播放器
                            closePlayer();
                        }
                    }
                })
                .setConfiguration(mConfiguration)
                .enableBottomViewPlugin(true)
                .build();
        // The listener is registered before start so the start callback reaches
        // onApplicationStart.
        mReaderPlayer.setOnApplicationListener(this);
        mReaderPlayer.setCoverUrl(getCoverUrl());
        mReaderPlayer.start();
    }

    /**
     * Clearing the field makes later stop calls do nothing for this reader.
     */
    private void closePlayer() {
        stopAndEncrypt(mReaderPlayer);
        mReaderPlayer = null;
        if(mDelegate != null){
            mDelegate.finish();
        }
    }

    /**
     * A null reader is ignored, and only PDF documents are encoded, matching the decode done when
     * a PDF document is created.
     */
    protected void stopAndEncrypt(ReaderPlayer readerPlayer){
        if(readerPlayer != null){
            if (readerPlayer.getDocument() != null
                    && readerPlayer.getDocument().getDocType() == Document.Type.PDF) {
                FileCryptHelper.encode(readerPlayer.getDocument().getDocUri());
            }
            readerPlayer.stop();
        }
    }

    @Override
    public void onApplicationStart(ReaderPlayer module) {
        // Nothing is opened until open has supplied a provider, and nothing if the reader has
        // already stopped.
        if (mContentProvider != null && mReaderPlayer != null) {
            mReaderPlayer.open(mContentProvider);
        }
    }

    @Override
    public void onApplicationStop(ReaderPlayer module) {
        // Cleared so later stop or close calls skip the stopped reader.
        mReaderPlayer = null;
    }
}
