package com.torsavio.banner.listener;

/**
 * 轮播图点击回调，参数为图片下标。
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
