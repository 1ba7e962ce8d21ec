/*
 * Base holder for one share-panel entry, with public fields for keyword, matched enum constant,
 * label, icons, oauth and bind flags, usid and click listener.
 */
package com.nd.android.socialshare.sdk.bean;

import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;

public abstract class SnsPlatform {
    public String mKeyword;
    public SHARE_MEDIA mPlatform;
    public String mShowWord;
    public int mGrayIcon;
    public int mIcon;
    public boolean mOauth;
    public boolean mBind;
    public String mUsid;

    public SocializeListeners.OnSnsPlatformClickListener mClickListener;

    /**
     * mPlatform is derived from the keyword through convertToEmun, so a keyword that matches no
     * constant leaves it null.
     */
    public SnsPlatform(String keyword) {
        this.mKeyword = keyword;
        this.mPlatform = SHARE_MEDIA.convertToEmun(keyword);
    }
}
