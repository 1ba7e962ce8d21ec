/*
 * Reader player for offline documents where leaving the reader closes it. It builds the same
 * ReaderPlayer as SimpleReaderPlayer but without the bottom view plugin, and its app delegate
 * finishes the container on any full-screen change and on finish.
 */
package com.nd.hy.android.lesson.core.player.reader;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.lesson.core.player.ICoursePlayerContainer;
import com.nd.hy.android.lesson.core.player.widget.CoursePlayer;
import com.nd.hy.android.lesson.data.config.CourseNewSdpConfig;
import com.nd.sdp.ele.android.reader.AppDelegate;
import com.nd.sdp.ele.android.reader.ReaderPlayer;

public class OfflineReaderPlayer extends SimpleReaderPlayer {

    public OfflineReaderPlayer(ICoursePlayerContainer container, CoursePlayer coursePlayer, String configPath) {
        super(container, coursePlayer, configPath);
    }

    @Override
    public void stop() {
        // Unlike the parent, which encodes and stops, this asks the reader to finish; since
        // SimpleReaderPlayer.start calls stop first, restarting also finishes the old reader.
        if (mReaderPlayer != null) {
            mReaderPlayer.finish();
        }
    }

    @Override
    protected void startReaderPlayer() {
        mReaderPlayer = new ReaderPlayer.Builder()
                .setContainerId(mCoursePlayer.getId())
                .setAppDelegate(new AppDelegate<ICoursePlayerContainer>(mDelegate) {
                    @Override
                    public void setFullScreen(final boolean isFullScreen) {
                        // Any full-screen request, entering or leaving, closes the container
                        // instead of toggling full screen.
                        mDelegate.finish();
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
                        // The reader handed to the callback has its PDF encoded and is stopped
                        // before the container finishes.
                        stopAndEncrypt(readerPlayer);
                        if (mDelegate != null) {
                            mDelegate.finish();
                        }
                    }
                }).setConfiguration(mConfiguration).build();
        mReaderPlayer.setOnApplicationListener(this);
        mReaderPlayer.setCoverUrl(getCoverUrl());
        mReaderPlayer.setCloseViewPagerAnim(CourseNewSdpConfig.INSTANCE.isDocCloseAnim());
        mReaderPlayer.setGrayFilterOpen(CourseNewSdpConfig.INSTANCE.isGrayFilterOpen());
        mReaderPlayer.setBackgroundColorStr(CourseNewSdpConfig.INSTANCE.getReaderPlayerBackground());
        mReaderPlayer.start();
    }
}
