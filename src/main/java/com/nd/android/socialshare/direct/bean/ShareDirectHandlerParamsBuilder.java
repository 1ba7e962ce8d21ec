/*
 * Fluent builder that collects the same six values as ShareDirectHandlerParams and copies them
 * into a fresh params object. Each add method overwrites the previous value and returns the
 * builder, so calls can be chained in any order. Anything never added stays null.
 */
package com.nd.android.socialshare.direct.bean;

import android.app.Activity;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.controller.UMSocialService;

public class ShareDirectHandlerParamsBuilder {
    private Activity activity;
    private UMSocialService umSocialService;
    private ShareObject shareObject;
    private SocialShareMenu mMenu;
    private String shareType;
    private CustomPlatform customPlatform;

    public ShareDirectHandlerParamsBuilder addShareType(String shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareDirectHandlerParamsBuilder addActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ShareDirectHandlerParamsBuilder addUMSocialService(UMSocialService umSocialService) {
        this.umSocialService = umSocialService;
        return this;
    }

    public ShareDirectHandlerParamsBuilder addShareObject(ShareObject shareObject) {
        this.shareObject = shareObject;
        return this;
    }

    public ShareDirectHandlerParamsBuilder addMenu(SocialShareMenu menu) {
        mMenu = menu;
        return this;
    }

    public ShareDirectHandlerParamsBuilder addCustomPlatform(CustomPlatform customPlatform) {
        this.customPlatform = customPlatform;
        return this;
    }

    /**
     * Each call creates a new params object from the current values, so the builder can be changed
     * and built again without affecting params already returned; only references are copied, not
     * the objects they point to.
     */
    public ShareDirectHandlerParams build() {
        ShareDirectHandlerParams params = new ShareDirectHandlerParams();
        params.setActivity(activity);
        params.setShareObject(shareObject);
        params.setShareType(shareType);
        params.setUmSocialService(umSocialService);
        params.setMenu(mMenu);
        params.setCustomPlatform(customPlatform);
        return params;
    }
}
