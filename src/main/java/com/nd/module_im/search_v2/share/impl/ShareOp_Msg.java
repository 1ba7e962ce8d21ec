/*
 * Forwards one message to contacts. On every call, share passes the stored message to the
 * contact-selection forward flow with a fixed argument of 2.
 */
package com.nd.module_im.search_v2.share.impl;

import android.content.Context;

import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.search_v2.share.IShareOp;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * IShareOp of Others | ISDPMessage
 */
public class ShareOp_Msg implements IShareOp {
    private ISDPMessage mMessage;

    public ShareOp_Msg(ISDPMessage message) {
        mMessage = message;
    }

    @Override
    public void share(Context context) {
        SelectContactManager.startSelectContactActivityByForward(context, mMessage, 2);
    }

}
