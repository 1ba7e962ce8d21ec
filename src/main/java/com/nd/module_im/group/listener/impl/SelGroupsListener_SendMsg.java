/*
 * Hands one held message to the single selected group by passing its content type and string form
 * in a Bundle to SelectContactManager.transmitMsg.
 */
package com.nd.module_im.group.listener.impl;

import android.app.Activity;
import android.os.Bundle;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.group.listener.ISelGroupsListener;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 群组发送消息监听
 */
public class SelGroupsListener_SendMsg implements ISelGroupsListener {

    private ISDPMessage mMessage;

    public SelGroupsListener_SendMsg(ISDPMessage msg) {
        mMessage = msg;
    }

    /*
     *发送消息到指定的群组
     */
    @Override
    public void onSelGroups(Activity activity, List<String> gids, boolean isSyncBurnAfterRead) {
        // Proceeds only when exactly one group was chosen; any other count does nothing.
        if (gids.isEmpty() || gids.size() != 1) {
            return;
        }

        Bundle bundle = new Bundle();
        // The message is passed as its content type plus its toString output under "repost_data",
        // with "repost_type" set to 2.
        bundle.putString("repost_content_type", mMessage.getContentType());
        bundle.putString("repost_data", mMessage.toString());
        bundle.putInt("repost_type", 2);
        SelectContactManager.transmitMsg(activity,
                EntityGroupType.GROUP,
                ContactCacheType.GROUP,
                gids.get(0),
                bundle);
    }
}
