/*
 * Adds views to and removes them from the window of a given context through its WindowManager,
 * using one lazily created shared instance. The goo methods carry the drag overlay and the bubble
 * methods the pop-animation layout. In every method an exception from the window manager is
 * printed and swallowed, so callers never see a failed add or remove.
 */
package com.nd.android.draggabletip;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class GooViewManager {

    private static GooViewManager instance;

    private GooViewManager() {

    }

    /**
     * Created on the first call and then kept in the static field for all later calls.
     */
    public static GooViewManager getInstance() {
        if (instance == null) {
            instance = new GooViewManager();
        }
        return instance;
    }

    public void addGooViewToWindow(Context mContext, View view, ViewGroup.LayoutParams params) {
        try {
            WindowManager mWindowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.addView(view, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearGooViewsFromWindow(Context mContext, View view) {
        if (mContext == null || view == null) {
            Log.w("GooViewManager", "context==null?:" + (mContext == null) + " view==null?:" + (view == null));
            return;
        }
        // A view without a window token is not attached, so clearing the overlay a second time
        // after it was already removed returns here instead of reaching the window manager.
        if (view.getWindowToken() == null) {//窗体并没有显示
            return;
        }
        try {
            WindowManager mWindowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            // removeViewImmediate detaches synchronously, so the overlay is off the window before
            // the caller continues, for example before disappear adds the pop layout.
            mWindowManager.removeViewImmediate(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addBubbleToWindow(Context mContext, View view, ViewGroup.LayoutParams params) {
        try {
            WindowManager mWindowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.addView(view, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike clearGooViewsFromWindow there is no attachment check; removing a view that is not
     * attached throws inside the try and is only printed.
     */
    public void clearBubblesFromWindow(Context mContext, View view) {
        try {
            WindowManager mWindowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.removeViewImmediate(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
