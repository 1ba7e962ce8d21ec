/*
 * Plain holder for the title and content extension strings that ProductConfigManager fills; either
 * stays null when its key is absent.
 */
package com.nd.android.socialshare.config;

public class ShareExtendInfo {
    private String contentExt;
    private String titleExt;

    public String getContentExt() {
        return contentExt;
    }

    public void setContentExt(String contentExt) {
        this.contentExt = contentExt;
    }

    public String getTitleExt() {
        return titleExt;
    }

    public void setTitleExt(String titleExt) {
        this.titleExt = titleExt;
    }
}
