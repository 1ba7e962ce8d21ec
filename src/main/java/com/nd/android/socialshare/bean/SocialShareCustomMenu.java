/*
 * Jackson-mapped holder of two custom menu lists, read from the JSON keys appShare and cmpShare.
 */
package com.nd.android.socialshare.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * 自定义菜單
 */
public class SocialShareCustomMenu implements Serializable {

    // 一体机自定义菜單
    @JsonProperty("appShare")
    private List<SocialShareMenu> mCustomSocialMenuList;

    // cmp自定义菜單
    @JsonProperty("cmpShare")
    private List<SocialShareMenu> mCustomCmpMenuList;

    public List<SocialShareMenu> getCustomSocialMenuList() {
        return mCustomSocialMenuList;
    }

    public List<SocialShareMenu> getCustomCmpMenuList() {
        return mCustomCmpMenuList;
    }


    /**
     * Returns null both for a null or empty string and when parsing throws IOException, so callers
     * see one result for both. A list is also null when its key is absent from the JSON.
     */
    public static SocialShareCustomMenu convertToSocialShareCustomMenu(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtils.json2pojo(json, SocialShareCustomMenu.class);
        } catch (IOException e) {
            return null;
        }
    }

}
