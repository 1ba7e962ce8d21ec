package com.nd.android.sdp.im.boxparser.library;

/**
 * 图片地址转换
 */
public interface ImageUrlGetter {

    /**
     * @param src   元素里写的图片（地址或资源 id）
     * @param width 显示宽度（像素）
     * @return 实际加载的地址
     */
    String getImageUrl(String src, int width);

    /**
     * @return 加载中及失败时显示的图片资源，0 表示用配置的默认图
     */
    int getDefaultImg(String src);
}
