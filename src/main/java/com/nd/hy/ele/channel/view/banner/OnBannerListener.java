package com.nd.hy.ele.channel.view.banner;

/**
 * 轮播图点击回调，position 为图片在 setImages 列表中的序号
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
