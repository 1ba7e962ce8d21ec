/*
 * Defines the host side of the reader: subclasses supply the context, the fragment manager and
 * full-screen control, and the host is held through a soft reference.
 */
package com.nd.sdp.ele.android.reader;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.SoftReference;

public abstract class AppDelegate<T> {

    protected SoftReference<T> appDelegate;

    public AppDelegate(T app) {

        this.appDelegate = new SoftReference<>(app);
    }

    public abstract void setFullScreen(boolean screen);

    public abstract FragmentManager getFragmentManager();

    public abstract Context getContext();

    public abstract boolean isFullScreen();

    /**
     * By default this only stops the player; subclasses may also close the host.
     */
    public void finish(ReaderPlayer readerPlayer) {

        readerPlayer.stop();
    }
}
