package com.nd.sdp.android.appraise.view.widget.swipe;

/**
 * 按 item 的 viewType 创建左右两侧的侧滑菜单；两侧都不加菜单项的 item 不能侧滑
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
