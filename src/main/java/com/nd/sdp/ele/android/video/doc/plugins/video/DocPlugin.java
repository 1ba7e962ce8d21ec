/*
 * Hosts a document reader inside the video plugin frame. onCreated builds the reader configuration
 * from an XML path, then builds and starts a ReaderPlayer that renders into the fr_video_doc
 * container and uses the video player's fragment manager. A content provider passed to open() is
 * stored first and forwarded only while the reader is running. If open() comes before the reader
 * starts, onApplicationStart opens the stored provider, and a later open() call replaces a
 * provider that is still waiting.
 */
package com.nd.sdp.ele.android.video.doc.plugins.video;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.AppDelegate;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderConfiguration;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.doc.R;
import com.nd.sdp.ele.android.video.doc.VideoDocNotification;
import com.nd.sdp.ele.android.video.doc.plugins.base.VideoDocPlugin;

public class DocPlugin extends VideoDocPlugin implements PluginApplication.OnApplicationListener<ReaderPlayer> {

    /**
     * Built once in startReaderPlayer; every later open call goes through this instance.
     */
    private ReaderPlayer mReaderPlayer;
    /**
     * True between the reader's start and stop callbacks; open() forwards content only while it is
     * true.
     */
    private boolean mReaderIsReady = false;

    /**
     * Most recent provider passed to open(), kept so it can be opened once the reader starts.
     */
    private ContentProvider mContentProvider;
    private ReaderConfiguration mConfiguration;

    public DocPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Must run before startReaderPlayer, whose builder reads mConfiguration.
        initConfiguration();
        startReaderPlayer();
    }

    private void initConfiguration() {
        mConfiguration = new ReaderConfiguration.Builder()
                .setPluginPath("plt_vd_doc_configuration.xml")
                .build();
    }

    private void startReaderPlayer() {
        mReaderPlayer = new ReaderPlayer.Builder()
                .setContainerId(R.id.fr_video_doc)
                .setAppDelegate(new AppDelegate<DocPlugin>(this) {
                    @Override
                    public FragmentManager getFragmentManager() {
                        VideoPlayer videoPlayer = DocPlugin.this.getVideoPlayer();
                        if (videoPlayer == null) {
                            // Without a video player the reader gets no fragment manager.
                            return null;
                        }

                        return videoPlayer.getFragmentManager();
                    }

                    @Override
                    public Context getContext() {
                        return DocPlugin.this.getContext();
                    }

                    @Override
                    public boolean isFullScreen() {
                        return DocPlugin.this.isFullScreen();
                    }

                    @Override
                    public void setFullScreen(boolean fullScreen) {

                    }

                    @Override
                    public void finish(ReaderPlayer readerPlayer) {

                    }
                })
                .setConfiguration(mConfiguration)
                .build();
        // Registered before start() so the start and stop callbacks reach this plugin.
        mReaderPlayer.setOnApplicationListener(this);

        mReaderPlayer.start();

        // 通知
        VideoDocNotification.newDocInstance(getAppId());
    }

    public void open(ContentProvider contentProvider) {
        mContentProvider = contentProvider;
        // Before the reader has started the provider is only stored; onApplicationStart opens it
        // later.
        if (mReaderIsReady) {
            mReaderPlayer.open(contentProvider);
        }
    }

    @Override
    public void onApplicationStart(ReaderPlayer application) {
        mReaderIsReady = true;
        // Opens content that was requested before the reader was ready; if none was requested,
        // nothing opens until open() is called.
        if (mContentProvider != null) {
            mReaderPlayer.open(mContentProvider);
        }
    }

    @Override
    public void onApplicationStop(ReaderPlayer application) {
        mReaderIsReady = false;
    }

    public ReaderPlayer getReaderPlayer() {
        return mReaderPlayer;
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void show(boolean isAnim) {
        super.show(isAnim);
    }
}
