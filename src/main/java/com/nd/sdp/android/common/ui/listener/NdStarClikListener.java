package com.nd.sdp.android.common.ui.listener;

/**
 *
 * 监听器-侧索栏星星头点击触发
 *
 */
public interface NdStarClikListener {

    /**
     * 星星头点击触发的方法
     */
    public void onClickStar();
}
