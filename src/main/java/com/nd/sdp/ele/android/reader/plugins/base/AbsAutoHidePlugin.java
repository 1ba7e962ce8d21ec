/*
 * Hides and shows a group of plugins together after a period without taps. Each instance adds its
 * id to a static list shared by all instances and owns a Handler that posts a message after 4000
 * ms. When the message arrives, handlerTimerEvent checks the listed plugins: if any is visible it
 * hides them all, otherwise it shows them all and starts a new countdown. Taps and resumes reach
 * every instance, so a shared counter lets only the call that brings the count up to the list size
 * act, and then resets it to zero.
 */
package com.nd.sdp.ele.android.reader.plugins.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.listener.OnGestureListener;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * AbsAutoHidePlugin 自动隐藏插件
 */
public class AbsAutoHidePlugin extends ReaderPlugin implements OnGestureListener {

    /**
     * Shared by every instance: the constructor adds ids, onAppDestroy removes one, and onUnLoad
     * on any instance clears them all.
     */
    private static final List<String> sAutoHidePluginList = new ArrayList<String>();
    /**
     * Counts tap and resume calls across instances since the last reset; it is compared with the
     * list size.
     */
    private static int sLoopCount = 0;

    private static int AUTO_HIDE_EVENT = 1;

    /**
     * Create a new reader plugin with the specified context and model. Plugin implementations should provide
     * a default constructor that passes these parameters to this constructor.
     *
     * @param context
     * @param entry
     */
    public AbsAutoHidePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);

        // Skipping duplicates keeps the list size equal to the number of distinct plugins, which
        // is the threshold the loop counter is compared with.
        if (!sAutoHidePluginList.contains(this.getId())) {
            sAutoHidePluginList.add(this.getId());
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        this.restartAutoHideTimer();
    }

    @Override
    public void onAppDestroy() {
        sAutoHidePluginList.remove(this.getId());

        super.onAppDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.stopAutoHideTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sAutoHidePluginList.size() <= 0) {
            return;
        }

        // With three listed plugins, the first two calls raise the count to 1 and 2, and the third
        // reaches 3, restarts its own timer and resets the count.
        if (++sLoopCount >= sAutoHidePluginList.size()) {
            this.restartAutoHideTimer();
            sLoopCount = 0;
        }
    }

    private Handler mAutoHideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // Any exception thrown while checking or toggling plugins is caught and dropped,
                // so a failure only skips this one timer event.
                if (getPluginContext().getPluginManager() != null) {
                    handlerTimerEvent();
                }
            } catch (Exception ignored) {

            }
        }
    };

    /**
     * If any plugin is visible they are all hidden and no new countdown starts; if none is visible
     * they are all shown and the timer restarts, so they hide again 4000 ms later unless a tap
     * comes first.
     */
    private void handlerTimerEvent() {
        boolean hasVisible = hasVisible();

        togglePluginState(!hasVisible);
        if (!hasVisible) {
            this.restartAutoHideTimer();
        }
    }

    /**
     * 是否有自动隐藏插件处于显示状态
     *
     * @return
     */
    private boolean hasVisible() {
        for (String pluginId : sAutoHidePluginList) {
            Plugin plugin = getPluginContext().getPluginManager().getPlugin(pluginId);
            if (plugin != null) {
                if (plugin.isVisible()) {
                    return true;
                }
            }
        }

        return false;
    }


    private void togglePluginState(boolean show) {
        for (String pluginId : sAutoHidePluginList) {
            Plugin plugin = getPluginContext().getPluginManager().getPlugin(pluginId);
            if (plugin != null) {
                if (show) {
                    plugin.show();
                } else {
                    plugin.hide();
                }
            }
        }
    }

    protected void restartAutoHideTimer() {
        this.stopAutoHideTimer();
        // Removing the pending message first leaves at most one hide event queued per handler.
        mAutoHideHandler.sendEmptyMessageDelayed(AUTO_HIDE_EVENT, 4000);
    }

    protected void stopAutoHideTimer() {
        mAutoHideHandler.removeMessages(AUTO_HIDE_EVENT);
    }

    @Override
    public void onUnLoad() {
        this.stopAutoHideTimer();

        sAutoHidePluginList.clear();
    }

    @Override
    public void onGestureSingleTapUp(MotionEvent e) {
        if (sAutoHidePluginList.size() <= 0) {
            return;
        }

        // Each instance stops its own timer, but only the instance whose call reaches the
        // threshold toggles the plugins, so one tap toggles them once rather than once per plugin.
        this.stopAutoHideTimer();

        if (++sLoopCount >= sAutoHidePluginList.size()) {
            this.handlerTimerEvent();
            sLoopCount = 0;
        }

        Log.v("LOOPER", "sLoopCount = " + sLoopCount + " SIZE = " + sAutoHidePluginList.size());
    }



}
