package com.nd.hy.ele.android.market.model;

import java.io.Serializable;

/**
 * 分享内容：标题、内容、图片、跳转地址
 */
public class EleShareInfo implements Serializable {

    private String shareTitle;
    private String shareContent;
    private String shareImgUrl;
    private String shareJumpWebURL;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getShareJumpWebURL() {
        return shareJumpWebURL;
    }

    public void setShareJumpWebURL(String shareJumpWebURL) {
        this.shareJumpWebURL = shareJumpWebURL;
    }
}
