package com.nd.sdp.android.common.urlfactory.image.csclient;

/**
 * @hide
 */
public class ClientImageUrl {

    /**
     * 静态的照片地址
     *
     * @param serviceName 服务名
     * @return 绑定参数
     */
    public static Static staticUrl(String serviceName) {
        // Each factory returns a new mutable builder, so settings never leak between URLs.
        return new Static(serviceName);
    }

    /**
     * 下载的照片地址
     *
     * @param serviceName 服务名
     * @return 绑定参数
     */
    public static Down downUrl(String serviceName) {
        return new Down(serviceName);
    }

    /**
     * 静态的原始照片地址
     *
     * @param serviceName 服务名
     * @return 绑定参数
     */
    public static StaticOriginal staticOriginUrl(String serviceName) {
        // The original variants have no size setter. Their URLs are built with size 0.
        return new StaticOriginal(serviceName);
    }

    /**
     * 下载的原始照片地址
     *
     * @param serviceName 服务名
     * @return 绑定参数
     */
    public static DownOriginal downOriginUrl(String serviceName) {
        return new DownOriginal(serviceName);
    }
}
