/*
 * Shares one IM message to groups. It opens the same group picker as the file variant, with a
 * listener built around the stored message.
 */
package com.nd.module_im.search_v2.share.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.listener.impl.SelGroupsListener_SendMsg;
import com.nd.module_im.search_v2.share.IShareOp;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * IShareOp of GroupConversation | ISDPMessage
 */
public class GroupShareOp_Msg implements IShareOp {
    private ISDPMessage mMessage;

    public GroupShareOp_Msg(ISDPMessage message) {
        mMessage = message;
    }

    @Override
    public void share(Context context) {
        // There is no guard here: the picker opens on every call with whatever message was passed
        // in, null included.
        SelGroupsActivity.start(StyleUtils.contextWrapperToActivity(context), 0,
                context.getString(R.string.im_chat_share_to_groups), null, 1, false,
                null, true, new SelGroupsListener_SendMsg(mMessage), null);
    }
}
