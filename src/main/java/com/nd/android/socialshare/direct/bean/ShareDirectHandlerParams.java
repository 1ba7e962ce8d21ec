/*
 * Plain holder for the six values a direct share handler reads: activity, social service, share
 * object, menu, share-type key and custom platform. It is filled by
 * ShareDirectHandlerParamsBuilder.build and does no checking, so any field may be null.
 */
package com.nd.android.socialshare.direct.bean;

import android.app.Activity;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.controller.UMSocialService;

public class ShareDirectHandlerParams {
    private Activity activity;
    private UMSocialService umSocialService;
    private ShareObject shareObject;
    /**
     * Only the in-app handler reads the menu, and it returns without sharing when the menu is
     * null.
     */
    private SocialShareMenu mMenu;
    /**
     * The base handler compares this key with "shareQQ" and "shareQzone" to decide whether to
     * dismiss the panel or call the completion callback.
     */
    private String shareType;
    private CustomPlatform customPlatform;

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public UMSocialService getUmSocialService() {
        return umSocialService;
    }

    public void setUmSocialService(UMSocialService umSocialService) {
        this.umSocialService = umSocialService;
    }

    public ShareObject getShareObject() {
        return shareObject;
    }

    public void setShareObject(ShareObject shareObject) {
        this.shareObject = shareObject;
    }

    public SocialShareMenu getMenu() {
        return mMenu;
    }

    public void setMenu(SocialShareMenu menu) {
        mMenu = menu;
    }

    public CustomPlatform getCustomPlatform() {
        return customPlatform;
    }

    public void setCustomPlatform(CustomPlatform customPlatform) {
        this.customPlatform = customPlatform;
    }
}
