/*
 * Shows a lock button in full screen that switches between sensor-driven orientation and a fixed
 * orientation, storing the lock state per app id in LockCacheUtil. The button is visible only
 * while the toolbar is showing and locking is enabled, which needs full screen, the open-lock
 * setting and a single video. Mode changes refresh its visibility and start or stop a
 * ScreenOrientationUtil monitor. Leaving full screen resets the stored state to unlocked, and
 * destroying the app clears the cache and stops the monitor.
 */
package com.nd.sdp.ele.android.video.plugins;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnFullScreenListener;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.tools.LockCacheUtil;
import com.nd.sdp.ele.android.video.tools.ScreenOrientationUtil;

/**
 * 视频锁屏插件
 */
public class VideoLockPlugin extends VideoPlugin implements View.OnClickListener, OnToolBarListener, OnFullScreenListener {

    private ImageButton mBtnLock;
    // 屏幕方向监听对象
    private ScreenOrientationUtil orientationUtil;
    /**
     * Defaults to true; only setSingleVideo changes it, and the new value takes effect at the next
     * visibility update.
     */
    private boolean isSingleVideo = true;

    public VideoLockPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        mBtnLock = (ImageButton) findViewById(R.id.btn_lock);
        mBtnLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        if (activity == null || mBtnLock == null) {
            return;
        }
        // 锁屏模式改变状态
        boolean isLockMode = LockCacheUtil.isLockMode(getAppId());
        // The stored state is flipped first, and the branches below use the value read before the
        // flip.
        LockCacheUtil.setLockMode(getAppId(), !isLockMode);

        // 判断状态 如果原来是锁屏则改成跟随方向
        if (isLockMode) {
            mBtnLock.setImageResource(R.drawable.plt_vd_lock_open);
            // 改成跟随传感器方向
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            NotificationService.get(getAppId()).onToolBarStateChanged(true);
        } else {
            // It is now locked: the monitor stops and orientation is fixed to the current one,
            // landscape or portrait.
            stopOrientationMonitor();
            mBtnLock.setImageResource(R.drawable.plt_vd_lock);
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            NotificationService.get(getAppId()).onToolBarStateChanged(false);
        }
    }

    @Override
    public void onToolBarActionStart() {

    }

    @Override
    public void onToolBarActionEnd() {

    }

    @Override
    public void onAppDestroy() {
        LockCacheUtil.clearCache(getAppId());
        stopOrientationMonitor();
        super.onAppDestroy();
    }

    // 更新锁屏按钮
    @Override
    public void onToolBarStateChanged(boolean toolBarShowing) {
        updateLockView(toolBarShowing);
    }

    @Override
    public void onModeChanged(Mode mode) {
        // Treats the toolbar as showing, so the button appears whenever the new mode allows
        // locking.
        updateLockView(true);
        if (enableLock()) {
            startOrientationMonitor();
        } else {
            stopOrientationMonitor();
        }
    }

    // 刷新锁屏按钮是否显示
    public void updateLockView(boolean toolBarShowing) {
        // 退出全屏需要隐藏锁屏按钮
        // 关闭锁屏隐藏锁定屏幕
        // 工具条隐藏情况下隐藏按钮
        if (!toolBarShowing || !enableLock()) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public void onBeforeFullScreen(boolean screenMode) {
        // 当视频不全屏时
        if (!screenMode && mBtnLock != null) {
            // Leaving full screen always resets to unlocked, so the next full-screen session
            // starts unlocked.
            mBtnLock.setImageResource(R.drawable.plt_vd_lock_open);
            LockCacheUtil.setLockMode(getAppId(), false);
        }
    }

    private boolean enableLock() {
        return isFullScreen() && isOpenLock() && isSingleVideo;
    }


    private void startOrientationMonitor() {
        // Stops any earlier monitor before replacing it, so two never run at the same time.
        stopOrientationMonitor();
        orientationUtil = new ScreenOrientationUtil(getActivity());
        orientationUtil.start();
    }

    private void stopOrientationMonitor() {
        if (orientationUtil != null) {
            orientationUtil.stop();
        }
    }

    public void setSingleVideo(boolean singleVideo) {
        isSingleVideo = singleVideo;
    }
}
