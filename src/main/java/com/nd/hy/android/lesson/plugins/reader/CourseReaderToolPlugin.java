/*
 * Shows and auto-hides the reader toolbar. A single tap toggles the bar through the notification
 * service, and a handler hides it again four seconds after it is shown or after a toolbar action
 * ends. Starting a toolbar action cancels any pending hide, so the bar stays up while in use. When
 * accessibility settings are on, no hide is scheduled and taps do not toggle the bar.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.nd.hy.android.lesson.utils.AccessibilityUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.ToolBar;
import com.nd.sdp.ele.android.reader.core.listener.OnGestureListener;
import com.nd.sdp.ele.android.reader.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

public class CourseReaderToolPlugin extends ReaderPlugin implements OnGestureListener, OnToolBarListener, ToolBar{

    /**
     * Hide delay in milliseconds: 4 * 1000 = 4000.
     */
    private static final int AUTO_HIDE_DELAY = 4*1000;

    /**
     * Hides the toolbar when a message with what 0 arrives. Callers remove pending messages before
     * posting a new one, so the timer restarts rather than stacking.
     */
    private Handler mAutoHideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The hide is sent only while a plugin manager exists, and any exception thrown
                // during it is ignored so a late timer does not crash.
                if(getPluginContext().getPluginManager() != null) {
                    NotificationService.get(getAppId()).onToolBarStateChanged(false);
                }
            } catch (Exception ignored) {
            }
        }
    };

    public CourseReaderToolPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        // With accessibility on, the bar is left visible with no timer, so it does not vanish
        // while a screen reader is in use.
        if(AccessibilityUtil.isAccessibilitySettingsOn(getContext())){
            return;
        }
        mAutoHideHandler.sendEmptyMessageDelayed(0, AUTO_HIDE_DELAY);
    }

    @Override
    public boolean isToolBarVisible() {
        // Visibility is read from the control-bar plugin registered under this id. If that plugin
        // is absent, the bar counts as hidden.
        ReaderPlugin plugin = (ReaderPlugin) getPluginContext().getPluginManager().getPlugin("@+id/reader_ctrl_bar");
        return plugin != null ? plugin.isVisible() : false;
    }

    @Override
    public void onToolBarActionStart() {
        mAutoHideHandler.removeMessages(0);
    }

    @Override
    public void onToolBarActionEnd() {
        // The same accessibility rule as the constructor: no hide is re-armed after an action.
        if(AccessibilityUtil.isAccessibilitySettingsOn(getContext())){
            return;
        }
        mAutoHideHandler.removeMessages(0);
        mAutoHideHandler.sendEmptyMessageDelayed(0, AUTO_HIDE_DELAY);
    }

    @Override
    public void onGestureSingleTapUp(MotionEvent e) {
        if(AccessibilityUtil.isAccessibilitySettingsOn(getContext())){
            return;
        }
        // Example: if the bar is hidden, it is told to show and a fresh 4000 ms hide is posted. If
        // the bar is visible, it is told to hide and no new timer is posted.
        boolean visible = isToolBarVisible();
        NotificationService.get(getAppId()).onToolBarStateChanged(!visible);
        if(!visible) {
            mAutoHideHandler.removeMessages(0);
            mAutoHideHandler.sendEmptyMessageDelayed(0, AUTO_HIDE_DELAY);
        }
    }

    @Override
    public void onToolBarStateChanged(boolean visible) {
    }
}
