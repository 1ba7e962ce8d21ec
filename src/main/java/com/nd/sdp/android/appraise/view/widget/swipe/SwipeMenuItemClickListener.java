package com.nd.sdp.android.appraise.view.widget.swipe;

/**
 * 侧滑菜单项点击
 */
public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
