/*
 * Describes one custom share menu entry, mapped from JSON by its menu_* keys and serializable so
 * that lists of it can travel in a Bundle, as ShareFragment does. Its display title preferably
 * comes from a string resource, with the plain title as fallback. convert2SnsPlatform turns an
 * entry into a CustomPlatform keyed by its id.
 */
package com.nd.android.socialshare.bean;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SnsPlatform;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.Serializable;

public class SocialShareMenu implements Serializable {

    @Deprecated
    //用于id对应多语言，请使用titleResId，没有id的才使用title
    private String title;

    @JsonProperty("menu_title_id")
    private int titleResId;

    @JsonProperty("menu_icon")
    private int icon;

    @JsonProperty("menu_click_event_name")
    private String clickEventName;

    @JsonProperty("menu_id")
    private String id;

    @JsonProperty("menu_need_input")
    private boolean isNeedInput;

    @JsonProperty("menu_support_onlyImage")
    // 只支持图片分享
    private boolean mSupportOnlyImage;

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    @Deprecated
    public String getTitle() {
        return title;
    }

    @Deprecated
    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getClickEventName() {
        return clickEventName;
    }

    public void setClickEventName(String clickEventName) {
        this.clickEventName = clickEventName;
    }

    //优先使用资源Id对应的标题
    public String getTitle(Context context) {
        // A zero titleResId skips the lookup. A nonzero id that fails to resolve is logged and
        // also falls back to the deprecated title, which is null if never set.
        int titleId = getTitleResId();
        if (titleId != 0) {
            try {
                return context.getResources().getString(getTitleResId());
            } catch (Exception e) {
                Logger.e("socialShare", "menu_title_id is error");
            }
        }
        return getTitle();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isNeedInput() {
        return isNeedInput;
    }

    public void setNeedInput(boolean isNeedInput) {
        this.isNeedInput = isNeedInput;
    }

    public boolean isSupportOnlyImage() {
        return mSupportOnlyImage;
    }

    public void setSupportOnlyImage(boolean mSupportOnlyImage) {
        this.mSupportOnlyImage = mSupportOnlyImage;
    }

    /**
     * Unlike getTitle(Context), this takes the title only from titleResId with no fallback, so the
     * id must name an existing string. The menu id becomes the platform's mKeyword.
     */
    public static SnsPlatform convert2SnsPlatform(Context context, SocialShareMenu socialShareMenu) {
        CustomPlatform platform = new CustomPlatform(context.getString(socialShareMenu.getTitleResId()), socialShareMenu.getIcon());
        platform.mKeyword = socialShareMenu.getId();
        return platform;
    }
}
