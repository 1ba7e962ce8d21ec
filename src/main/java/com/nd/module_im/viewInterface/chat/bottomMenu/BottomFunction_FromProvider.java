/*
 * Wraps one chat-input menu entry described by a provider (component id, icon and title resource
 * ids, URL) as a BottomFunction_Base. Clicks go to a shared TypeClickListener, which receives the
 * URL and the conversation. The server config code is either passed in or, when that is empty,
 * derived from the URL by initServiceConfigCode. The two-argument constructor leaves the
 * descriptive fields unset, so setFromJson must fill them before isValid can pass.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import org.json.JSONObject;

/**
 * 来自ProviderItem的动态BottomFuncion
 */

public class BottomFunction_FromProvider extends BottomFunction_Base {

    private String mCmpId;
    private int mIconResId;
    private String mUrl;
    private int mTitleResId;
    private BottomFunction_DynChatInput.TypeClickListener mTypeClickListener;
    private IConversation mConversation;
    /**
     * Starts empty, so getServerConfigCode returns "" rather than null when no code is given and
     * the URL matches none of the known prefixes.
     */
    private String mServiceConfigCode = "";

    public BottomFunction_FromProvider(String cmpId, int icon, int title, String url, IConversation conversation,
                                       BottomFunction_DynChatInput.TypeClickListener typeClickListener) {
        mCmpId = cmpId;
        mIconResId = icon;
        mTitleResId = title;
        mUrl = url;
        mConversation = conversation;
        mTypeClickListener = typeClickListener;
        initServiceConfigCode(url);
    }

    public BottomFunction_FromProvider(String cmpId, int icon, int title, String url, IConversation conversation,
                                       BottomFunction_DynChatInput.TypeClickListener typeClickListener, String
            serviceConfigCode) {
        mCmpId = cmpId;
        mIconResId = icon;
        mTitleResId = title;
        mUrl = url;
        mConversation = conversation;
        mTypeClickListener = typeClickListener;
        mServiceConfigCode = serviceConfigCode;
        if (TextUtils.isEmpty(mServiceConfigCode)) {
            initServiceConfigCode(this.mUrl);
        }
    }

    public BottomFunction_FromProvider(IConversation iConversation, BottomFunction_DynChatInput.TypeClickListener
            typeClickListener) {
        mConversation = iConversation;
        mTypeClickListener = typeClickListener;
    }

    /**
     * Uses substring checks tested in order, and the first match wins. A URL matching none of them
     * leaves the current code unchanged.
     */
    private void initServiceConfigCode(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.contains("cmp://com.nd.social.redenvelope/redenvelope")) {
            mServiceConfigCode = "redenvelop";
        } else if (url.contains("cmp://com.nd.social.videoconference/videochat")) {
            mServiceConfigCode = "chatvideo";
        } else if (url.contains("cmp://com.nd.social.videoconference/create")) {
            mServiceConfigCode = "conference";
        } else if (url.contains("cmp://com.nd.social.videoconference/voicechat")) {
            mServiceConfigCode = "chatvoice";
        } else if (url.contains("cmp://com.nd.social.lbs-share-location/shareLocation")) {
            mServiceConfigCode = "location";
        } else if (url.contains("cmp://com.nd.sdp.component.grouptask")) {
            mServiceConfigCode = "grouptask";
        }
    }

    public String getCmpId() {
        return mCmpId;
    }

    @Override
    public String getLabel(Context context) {
        // A zero title id has no string behind it; isValid reports such entries as unusable.
        return context.getString(mTitleResId);
    }

    @Override
    public int getAppResId() {
        return mIconResId;
    }

    @Override
    public void onClick(Context context) {
        // Without a listener the click is only logged, because this entry has no action of its
        // own.
        if (mTypeClickListener == null) {
            Logger.e("BottomFunction_FromProvider", "mTypeClickListener is null");
            return;
        }

        mTypeClickListener.onClick(context, mUrl, mConversation);
    }

    @Override
    public String getServerConfigCode() {
        return mServiceConfigCode;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * optString and optInt give "" and 0 for absent keys, so an incomplete object leaves isValid
     * false. The service config code is not recomputed from the new URL.
     */
    public void setFromJson(JSONObject jo) {
        mCmpId = jo.optString("cmpId");
        mIconResId = jo.optInt("icon");
        mUrl = jo.optString("url");
        mTitleResId = jo.optInt("title");
    }

    /**
     * Applies the same test as BottomFuntionDynUtils.extraDataFromJSON: an empty URL or a zero
     * resource id makes the entry unusable.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(mUrl) || mTitleResId == 0 || mIconResId == 0) {
            return false;
        }
        return true;
    }
}
