/*
 * Abstract bridge from the video player to the host business code. Subclasses supply the fragment
 * manager, context and full-screen state. The host object is held only weakly, so the delegate
 * does not keep it alive. finish ends playback by pausing and then stopping the player.
 */
package com.nd.sdp.ele.android.video;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

/**
 * 视频委托抽象类，视频插件与业务交互
 */
public abstract class VideoDelegate<T> {

    /**
     * get() can return null once the host object has been collected, so subclasses must check
     * before use.
     */
    protected WeakReference<T> appDelegate;

    public VideoDelegate(T appDelegate) {
        this.appDelegate = new WeakReference<>(appDelegate);
    }

    public abstract FragmentManager getFragmentManager();

    public abstract Context getContext();

    public abstract boolean isFullScreen();

    /**
     * 是否可以点击锁
     */
    public boolean isOpenLock() {
        return true;
    }

    public abstract void setFullScreen(boolean isFullScreen);

    public void finish(VideoPlayer videoPlayer) {
        videoPlayer.pause();
        videoPlayer.stop();
    }
}
