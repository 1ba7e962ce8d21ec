/*
 * Shows and hides the reader's toolbar: a single tap flips its visibility through
 * NotificationService, and a delayed handler message hides it after four seconds. Starting a
 * toolbar action cancels the pending hide, and ending one restarts the countdown. With
 * accessibility settings on, no automatic hide is scheduled and taps leave the bar alone.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.nd.hy.android.course.utils.AccessibilityUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.ToolBar;
import com.nd.sdp.ele.android.reader.core.listener.OnGestureListener;
import com.nd.sdp.ele.android.reader.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

public class CourseReaderToolPlugin extends ReaderPlugin implements OnGestureListener, OnToolBarListener, ToolBar {

    /**
     * Delay in milliseconds before the toolbar is hidden automatically.
     */
    private static final int AUTO_HIDE_DELAY = 4000;
    private Handler mAutoHideHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Sends the hide only while a plugin manager exists; any exception raised while
                // hiding is ignored.
                if (getPluginContext().getPluginManager() != null) {
                    NotificationService.get(getAppId()).onToolBarStateChanged(false);
                }
            } catch (Exception ex) {

            }
        }
    };

    public CourseReaderToolPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        // Under accessibility settings the toolbar stays visible until the user acts.
        if (AccessibilityUtil.isAccessibilitySettingsOn(getContext())) {
            return;
        }
        mAutoHideHandler.sendEmptyMessageDelayed(0, AUTO_HIDE_DELAY);
    }

    @Override
    public void onToolBarStateChanged(boolean isToolBarVisible) {

    }

    @Override
    public boolean isToolBarVisible() {
        // Visibility comes from the plugin registered as reader_ctrl_bar and is false when that
        // plugin is absent.
        ReaderPlugin plugin = (ReaderPlugin) getPluginContext().getPluginManager().getPlugin("@+id/reader_ctrl_bar");
        return plugin != null ? plugin.isVisible() : false;
    }

    @Override
    public void onToolBarActionStart() {
        mAutoHideHandler.removeMessages(0);
    }

    @Override
    public void onToolBarActionEnd() {
        if (AccessibilityUtil.isAccessibilitySettingsOn(getContext())) {
            return;
        }

        // Removing before sending keeps at most one pending hide, so the four seconds restart from
        // the end of the action.
        mAutoHideHandler.removeMessages(0);
        mAutoHideHandler.sendEmptyMessageDelayed(0, AUTO_HIDE_DELAY);
    }

    @Override
    public void onGestureSingleTapUp(MotionEvent motionEvent) {
        if (AccessibilityUtil.isAccessibilitySettingsOn(getContext())) {
            return;
        }

        boolean isVisible = isToolBarVisible();
        NotificationService.get(getAppId()).onToolBarStateChanged(!isVisible);
        // A hide is scheduled only when this tap shows the bar.
        if (!isVisible) {
            mAutoHideHandler.removeMessages(0);
            mAutoHideHandler.sendEmptyMessageDelayed(0, AUTO_HIDE_DELAY);
        }
    }
}
