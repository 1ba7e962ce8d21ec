package com.nd.hy.android.platform.course.core.player.listener;

/**
 * 前台状态变化: the study page came to the front, went to the back or is destroyed. FrontChangeService hands
 * these to the player plugins that implement it.
 */
public interface OnFrontChangeListener {

    void onFrontResume();

    void onFrontPause();

    void onFrontDestroy();
}
