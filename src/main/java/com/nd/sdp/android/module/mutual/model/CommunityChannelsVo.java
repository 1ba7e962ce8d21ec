/*
 * Wraps a community's channel list from JSON and derives from it the channels that pass
 * ChannelVo.showChannel. initValidItems builds that filtered list once and caches it in
 * validItems. getChannelIds and getChannelTitles build it on demand and then join the ids or
 * titles with commas. Because the cache is built only while validItems is null, later changes to
 * items are not seen until setValidItems(null) clears it.
 */
package com.nd.sdp.android.module.mutual.model;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityChannelsVo implements Serializable {

    @JsonProperty("secret_key")
    private String secretKey;

    @JsonProperty("community_id")
    private String communityId;

    @JsonProperty("items")
    private List<ChannelVo> items;

    @JsonProperty("override_tenant")
    private OverrideTenant overrideTenant;

    /**
     * Filtered cache without a JSON annotation: null means not yet built, an empty list means
     * built with no visible channel.
     */
    private List<ChannelVo> validItems;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public List<ChannelVo> getItems() {
        return items;
    }

    public void setItems(List<ChannelVo> items) {
        this.items = items;
    }

    /**
     * Fills the cache only on the first call and reuses it afterwards; returns true when at least
     * one channel is visible, and a null or empty items list yields an empty cache and false.
     */
    public boolean initValidItems() {
        if (validItems == null) {
            validItems = new ArrayList<>();
            if (items != null && items.size() > 0) {
                for (ChannelVo channel : items) {
                    if (channel.showChannel()) {
                        validItems.add(channel);
                    }
                }
            }
        }
        return !validItems.isEmpty();
    }

    public String getChannelIds() {
        if (validItems == null) {
            initValidItems();
        }
        // Joins without a trailing separator: valid ids a, b and c give "a,b,c", a single id gives
        // just that id, and no valid items give an empty result.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < validItems.size(); i++) {
            sb.append(validItems.get(i).getId());
            if (i != validItems.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public String getChannelTitles() {
        if (validItems == null) {
            initValidItems();
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < validItems.size(); i++) {
            ChannelVo channelVo = validItems.get(i);
            sb.append(channelVo.getTitle());
            // Each title is also logged at error level under the tag study_channel, prefixed with
            // its index.
            Log.e("study_channel", i + ":" + channelVo.getTitle());
            if (i != validItems.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public OverrideTenant getOverrideTenant() {
        return overrideTenant;
    }

    public void setOverrideTenant(OverrideTenant overrideTenant) {
        this.overrideTenant = overrideTenant;
    }

    /**
     * Returns null until initValidItems or one of the join methods has run.
     */
    public List<ChannelVo> getValidItems() {
        return validItems;
    }

    public void setValidItems(List<ChannelVo> validItems) {
        this.validItems = validItems;
    }
}
