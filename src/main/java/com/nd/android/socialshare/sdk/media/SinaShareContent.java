package com.nd.android.socialshare.sdk.media;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;

/**
 * 分享到新浪微博的内容
 */
public class SinaShareContent extends BaseShareContent {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.SINA;
    }
}
