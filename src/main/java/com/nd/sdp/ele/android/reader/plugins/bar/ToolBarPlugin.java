/*
 * Manages tool-bar visibility: a single tap toggles it, and a handler hides it again after four
 * seconds without tool-bar activity. Visibility is read from the plugin registered as
 * @+id/reader_ctrl_bar, and changes are broadcast through the app's NotificationService rather
 * than applied directly. The hide timer starts in the constructor, is cancelled when a tool-bar
 * action starts and restarted when one ends, so the bar stays up during a drag.
 */
package com.nd.sdp.ele.android.reader.plugins.bar;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.ToolBar;
import com.nd.sdp.ele.android.reader.core.listener.OnGestureListener;
import com.nd.sdp.ele.android.reader.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

public class ToolBarPlugin extends ReaderPlugin implements OnGestureListener,
        OnToolBarListener, ToolBar {

    /**
     * Milliseconds of idle time before the tool bar is hidden.
     */
    private static final int AUTO_HIDE_DELAY = 4000;

    // Hides the tool bar once the delay has passed without user interaction
    private Handler mAutoHideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // Skips the broadcast when the plugin manager is no longer available.
                if (getPluginContext().getPluginManager() != null) {
                    NotificationService.get(getAppId()).onToolBarStateChanged(
                            false);
                }
            } catch (Exception e) {
            }
        }
    };

    public ToolBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        // Schedules the first hide, so the bar disappears four seconds after creation unless the
        // user interacts with it.
        mAutoHideHandler.sendEmptyMessageDelayed(0, AUTO_HIDE_DELAY);
    }

    @Override
    public boolean isToolBarVisible() {

        ReaderPlugin plugin = (ReaderPlugin) getPluginContext()
                .getPluginManager().getPlugin("@+id/reader_ctrl_bar");
        // A missing control bar counts as hidden, so a tap would then broadcast a show.
        if (plugin != null) {
            return plugin.isVisible();
        } else {
            return false;
        }
    }

    @Override
    public void onToolBarActionStart() {
        mAutoHideHandler.removeMessages(0);
    }

    @Override
    public void onToolBarActionEnd() {
        mAutoHideHandler.removeMessages(0);
        mAutoHideHandler.sendEmptyMessageDelayed(0, AUTO_HIDE_DELAY);
    }

    @Override
    public void onGestureSingleTapUp(MotionEvent event) {

        boolean isVisible = isToolBarVisible();

        NotificationService.get(getAppId()).onToolBarStateChanged(!isVisible);

        // Only a show restarts the timer; a hide leaves any pending message in place.
        if (!isVisible) {
            mAutoHideHandler.removeMessages(0);
            mAutoHideHandler.sendEmptyMessageDelayed(0, AUTO_HIDE_DELAY);
        }
    }

    /**
     * Nothing to do here; CtrlBarPlugin and TitleBarPlugin show or hide themselves on this event.
     */
    @Override
    public void onToolBarStateChanged(boolean isEnable) {
    }
}
