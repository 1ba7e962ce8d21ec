package com.nd.android.socialshare.sdk.media;

/**
 * 可分享的媒体对象
 */
public interface UMediaObject {

    /**
     * @return 是否可以作为分享的媒体（图片、网页等多媒体）
     */
    boolean isMultiMedia();

    /**
     * @return 网络媒体的地址，本地媒体为 null
     */
    String toUrl();

    /**
     * @return 媒体的数据，取不到时为 null
     */
    byte[] toByte();
}
