package com.nd.android.socialshare.sdk.media;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;

/**
 * 某一平台定制的分享内容：标题、文字、链接、图片
 */
public abstract class BaseShareContent implements UMediaObject {

    private String mTitle;
    private String mShareContent;
    private String mTargetUrl;
    private String mAppWebSite;
    private String mLocalPathImg;
    private boolean mImageOnlyPriority;
    private UMImage mShareImage;

    /**
     * @return 内容所属的平台
     */
    public abstract SHARE_MEDIA getTargetPlatform();

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getShareContent() {
        return mShareContent;
    }

    public void setShareContent(String shareContent) {
        mShareContent = shareContent;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }

    public String getAppWebSite() {
        return mAppWebSite;
    }

    public void setAppWebSite(String appWebSite) {
        mAppWebSite = appWebSite;
    }

    public String getLocalPathImg() {
        return mLocalPathImg;
    }

    public void setLocalPathImg(String localPathImg) {
        mLocalPathImg = localPathImg;
    }

    public boolean isImageOnlyPriority() {
        return mImageOnlyPriority;
    }

    public void setImageOnlyPriority(boolean imageOnlyPriority) {
        mImageOnlyPriority = imageOnlyPriority;
    }

    public UMImage getShareImage() {
        return mShareImage;
    }

    public void setShareImage(UMImage shareImage) {
        mShareImage = shareImage;
    }

    /**
     * @return 内容中的媒体（目前只有图片）
     */
    public UMediaObject getShareMedia() {
        return mShareImage;
    }

    @Override
    public boolean isMultiMedia() {
        return true;
    }

    /**
     * @return 图片的网络地址
     */
    @Override
    public String toUrl() {
        return mShareImage == null ? null : mShareImage.toUrl();
    }

    @Override
    public byte[] toByte() {
        return mShareImage == null ? null : mShareImage.toByte();
    }
}
