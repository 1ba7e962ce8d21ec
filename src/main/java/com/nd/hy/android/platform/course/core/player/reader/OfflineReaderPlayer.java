/*
 * Offline variant of SimpleReaderPlayer that keeps the parent's open and lifecycle handling but
 * builds the reader without the bottom-view plugin. Its app delegate treats both a full-screen
 * request and a finish as leaving the container, re-encrypting a PDF on finish.
 */
package com.nd.hy.android.platform.course.core.player.reader;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.sdp.ele.android.reader.AppDelegate;
import com.nd.sdp.ele.android.reader.ReaderPlayer;

public class OfflineReaderPlayer extends SimpleReaderPlayer {


    public OfflineReaderPlayer(ICoursePlayerContainer delegate, CoursePlayer coursePlayer,
                               String readerPlugin) {
        super(delegate, coursePlayer, readerPlugin);
    }

    /**
     * Asks the reader to finish instead of calling stopAndEncrypt directly as the parent does.
     */
    @Override
    public void stop() {
        if(mReaderPlayer != null){
            mReaderPlayer.finish();
        }
    }

    @Override
    protected void startReaderPlayer() {
        mReaderPlayer = new ReaderPlayer.Builder()
                .setContainerId(mCoursePlayer.getId())
                .setAppDelegate(new AppDelegate<ICoursePlayerContainer>(mDelegate) {

                    @Override
                    public void setFullScreen(boolean fullScreen) {
                        // Any full-screen change, in either direction, closes the container
                        // instead of switching orientation.
                        OfflineReaderPlayer.this.mDelegate.finish();
                    }

                    @Override
                    public FragmentManager getFragmentManager() {
                        return OfflineReaderPlayer.this.mDelegate.getSupportFragmentManager();
                    }

                    @Override
                    public Context getContext() {
                        return OfflineReaderPlayer.this.mDelegate.getActivity();
                    }

                    @Override
                    public boolean isFullScreen() {
                        return OfflineReaderPlayer.this.mDelegate.isFullScreen();
                    }

                    @Override
                    public void finish(ReaderPlayer readerPlayer) {
                        // A PDF document is encoded again and the reader stopped before the
                        // container is closed.
                        stopAndEncrypt(readerPlayer);
                        if(OfflineReaderPlayer.this.mDelegate != null){
                            OfflineReaderPlayer.this.mDelegate.finish();
                        }
                    }
                })
                .setConfiguration(mConfiguration)
                .build();
        mReaderPlayer.setOnApplicationListener(this);
        mReaderPlayer.setCoverUrl(getCoverUrl());
        mReaderPlayer.start();
    }
}
