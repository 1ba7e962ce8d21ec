package com.nd.android.im.extend.im.recent_contact;

import android.view.ViewStub;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Puts an extra icon into a recent-conversation item; found through the service loader.
 */
public interface IRecentItemViewIconProvider {

    /**
     * @param iconStub the item's stub for the icon, inflated by the provider when it has one to show
     */
    void setData(ViewStub iconStub, IConversation conversation);

    /**
     * the item view is going away
     */
    void release();
}
