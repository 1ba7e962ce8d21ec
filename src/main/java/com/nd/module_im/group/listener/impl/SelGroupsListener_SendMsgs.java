/*
 * Passes a JSON array of messages to the single selected group through
 * SelectContactManager.transmitMsg, so they can be carried into that group's chat.
 */
package com.nd.module_im.group.listener.impl;

import android.app.Activity;
import android.os.Bundle;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.group.listener.ISelGroupsListener;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 跳转到会话，同时将批量转发信息带过去
 */
public class SelGroupsListener_SendMsgs implements ISelGroupsListener {

    private String mMsgJsonArray;

    public SelGroupsListener_SendMsgs(String msgs) {
        mMsgJsonArray = msgs;
    }

    @Override
    public void onSelGroups(Activity activity, List<String> gids, boolean isSyncBurnAfterRead) {
        // Proceeds only when exactly one group is selected; empty or multiple selections do
        // nothing.
        if (gids.isEmpty() || gids.size() != 1) {
            return;
        }

        Bundle bundle = new Bundle();
        // The array string is passed unparsed, marked by "repost_type" 3 and the content type
        // "msgs".
        bundle.putInt("repost_type", 3);
        bundle.putString("repost_data", mMsgJsonArray);
        bundle.putString("repost_content_type", "msgs");
        SelectContactManager.transmitMsg(activity,
                EntityGroupType.GROUP,
                ContactCacheType.GROUP,
                gids.get(0),
                bundle);
    }
}
