/*
 * Hosts a document ReaderPlayer inside the course player container and keeps its lifecycle in step
 * with the container. start stops any previous reader, hides the cover and builds a new one. open
 * wraps the resource provider in a DocContentProvider and opens it at once if the reader is ready,
 * or later from onApplicationStart. Stopping goes through stopAndEncrypt, which encodes a PDF
 * document again before stopping the reader, and onApplicationStop drops the reader reference.
 */
package com.nd.hy.android.lesson.core.player.reader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.lesson.core.player.FileCryptHelper;
import com.nd.hy.android.lesson.core.player.ICoursePlayerContainer;
import com.nd.hy.android.lesson.core.player.base.AbsPlayer;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.player.widget.CoursePlayer;
import com.nd.hy.android.lesson.data.config.CourseNewSdpConfig;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.ele.android.reader.AppDelegate;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderConfiguration;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.model.Document;

public class SimpleReaderPlayer extends AbsPlayer implements PluginApplication.OnApplicationListener<ReaderPlayer> {
    
    public static final String READER_DEFAULT_PLUGIN = "hy_rd_configuration.xml";
    
    protected ReaderPlayer mReaderPlayer;
    
    /**
     * Built once in the constructor from the plugin configuration path and reused by every reader
     * startReaderPlayer creates.
     */
    protected ReaderConfiguration mConfiguration;
    
    /**
     * 父容器全屏状态
     */
    protected boolean mFullScreen = false;

    /**
     * Kept so onApplicationStart can open it when the reader was not ready at open time.
     */
    protected ContentProvider mContentProvider;
    
    public SimpleReaderPlayer(ICoursePlayerContainer container, CoursePlayer coursePlayer, String configPath) {
        super(container, coursePlayer);
        initConfiguration(configPath);
    }
    
    @Override
    public void start() {
        // Stopping first means a repeated start encodes and stops the previous reader before a new
        // one replaces it.
        stop();
        if (mCoverView != null) {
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
        /*刷新ContentProvider*/
        mContentProvider = new DocContentProvider(mReaderPlayer, mUserId, mDelegate,resourceProvider);
        // open dereferences mReaderPlayer, so start must have run first; if the reader is not
        // ready yet, onApplicationStart opens the saved provider once it starts.
        if (mReaderPlayer.isReady()) {
            mReaderPlayer.open(mContentProvider);
        }
    }

    /**
     * 设置DocReader额外参数
     * @param bundle
     */
    @Override
    public void setArguments(Bundle bundle) {
        // Passes straight to the current reader, so start must also have run first.
        mReaderPlayer.setArguments(bundle);
    }


    private void initConfiguration(String configPath) {
        mConfiguration = new ReaderConfiguration.Builder()
            .setPluginPath(configPath)
            .build();
    }
    
    protected void startReaderPlayer() {
        mReaderPlayer = new ReaderPlayer.Builder()
                .setContainerId(mCoursePlayer.getId())
                .setAppDelegate(new AppDelegate<ICoursePlayerContainer>(mDelegate) {
    
                    @Override
                    public void setFullScreen(final boolean isFullScreen) {
                        // mFullScreen records the last state the reader asked for, alongside
                        // telling the container.
                        mDelegate.setFullScreen(isFullScreen);
                        mFullScreen = isFullScreen;
                    }
    
                    @Override
                    public FragmentManager getFragmentManager() {
                        return mDelegate.getSupportFragmentManager();
                    }
    
                    @Override
                    public Context getContext() {
                        return mDelegate.getActivity();
                    }
    
                    @Override
                    public boolean isFullScreen() {
                        return mDelegate.isFullScreen();
                    }
    
                    @Override
                    public void finish(ReaderPlayer readerPlayer) {
                        // In full screen the activity is forced to portrait and full screen turned
                        // off while the reader stays open; only a finish outside full screen
                        // closes the player.
                        if (isFullScreen()) {
                            mDelegate.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mDelegate.setFullScreen(false);
                        } else {
                            closePlayer();
                        }
                    }
                })
                .setConfiguration(mConfiguration)
                .enableBottomViewPlugin(true)
                .build();
        mReaderPlayer.setOnApplicationListener(this);
        mReaderPlayer.setCoverUrl(getCoverUrl());
        mReaderPlayer.setCloseViewPagerAnim(CourseNewSdpConfig.INSTANCE.isDocCloseAnim());
        mReaderPlayer.setGrayFilterOpen(CourseNewSdpConfig.INSTANCE.isGrayFilterOpen());
        mReaderPlayer.setBackgroundColorStr(CourseNewSdpConfig.INSTANCE.getReaderPlayerBackground());
        mReaderPlayer.start();
    }
    
    private void closePlayer() {
        stopAndEncrypt(mReaderPlayer);
        // Cleared after stopping so later stop calls find no reader to stop or encode again.
        mReaderPlayer = null;
        if (mDelegate != null) {
            mDelegate.finish();
        }
    }

    protected void stopAndEncrypt(ReaderPlayer readerPlayer) {
        if (readerPlayer != null) {
            // Only PDF documents are encoded again, matching the decode that
            // OfflineDocResourceGetter.createPdfDocument applies to offline PDF files; a null
            // reader is ignored.
            if (readerPlayer.getDocument() != null && readerPlayer.getDocument().getDocType() == Document.Type.PDF) {
                FileCryptHelper.encode(readerPlayer.getDocument().getDocUri());
            }
            readerPlayer.stop();
        }
    }

    @Override
    public void onApplicationStart(ReaderPlayer readerPlayer) {
        // Opens the content saved by open once the reader reports it has started; nothing happens
        // if open has not been called yet.
        if (mContentProvider != null && mReaderPlayer != null) {
            mReaderPlayer.open(mContentProvider);
        }
    }

    @Override
    public void onApplicationStop(ReaderPlayer readerPlayer) {
        // Drops the reference once the reader reports it has stopped; stopAndEncrypt then skips
        // it, since it ignores null.
        mReaderPlayer = null;
    }
}
