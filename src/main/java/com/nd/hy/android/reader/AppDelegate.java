/*
 * Abstracts the host screen that embeds the reader. Subclasses supply full-screen control, the
 * FragmentManager and the Context, and the host is held through a soft reference so the delegate
 * does not keep it from being reclaimed.
 */
package com.nd.hy.android.reader;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.SoftReference;

public abstract class AppDelegate<T> {

    /**
     * get() returns null once the host has been reclaimed, so subclasses must expect the host to
     * be missing.
     */
    protected SoftReference<T> appDelegate;

    /**
     * AppDelegate的构造函数
     *
     * @param application Activity或者Fragment
     */
    public AppDelegate(T application) {
        appDelegate = new SoftReference<T>(application);
    }

    /**
     * 设置全屏展示
     *
     * @param isFullScreen 是否全屏展示
     */
    public abstract void setFullScreen(boolean isFullScreen);

    /**
     * 获取全屏状态
     *
     * @return 是否是全屏状态
     */
    public abstract boolean isFullScreen();

    /**
     * 返回应用入口的FragmentManager
     *
     * @return 返回应用入口的FragmentManager
     */
    public abstract FragmentManager getFragmentManager();

    /**
     * 返回应用入口的Context
     *
     * @return 返回应用入口的Context
     */
    public abstract Context getContext();

    /**
     * Default teardown only stops the player; subclasses can extend it to also close the host.
     */
    public void finish(ReaderPlayer readerApplication) {
        readerApplication.stop();
    }
}
