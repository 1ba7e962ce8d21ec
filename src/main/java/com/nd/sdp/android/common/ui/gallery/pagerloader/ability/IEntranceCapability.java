package com.nd.sdp.android.common.ui.gallery.pagerloader.ability;

/**
 * 页面被切换为当前页时回调
 */
public interface IEntranceCapability {

    void onEnter();
}
