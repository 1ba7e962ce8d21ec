/*
 * Like the multi-message repost, but it routes through SelectContactManager.transmitMsgShare and
 * sets a flag in the Bundle, so one group receives the JSON message array.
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
 * 批量发送会话消息
 */
public class SelGroupsListener_ShareSendMsgs implements ISelGroupsListener {

    private String mMsgJsonArray;

    public SelGroupsListener_ShareSendMsgs(String msgs) {
        mMsgJsonArray = msgs;
    }

    @Override
    public void onSelGroups(Activity activity, List<String> gids, boolean isSyncBurnAfterRead) {
        // Proceeds only when exactly one group is selected; otherwise nothing is sent.
        if (gids.isEmpty() || gids.size() != 1) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("repost_type", 3);
        bundle.putString("repost_data", mMsgJsonArray);
        // This flag is the only Bundle difference from SelGroupsListener_SendMsgs. The other keys
        // carry the same type 3, data and "msgs" content type.
        bundle.putBoolean("chatForwardAndFinishPage", true);
        bundle.putString("repost_content_type", "msgs");

        SelectContactManager.transmitMsgShare(activity,
                EntityGroupType.GROUP,
                ContactCacheType.GROUP,
                gids.get(0),
                bundle);
    }
}
