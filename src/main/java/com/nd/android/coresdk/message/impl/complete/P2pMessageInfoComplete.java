package com.nd.android.coresdk.message.impl.complete;

import android.text.TextUtils;

import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageInfoComplete;

/**
 * One-to-one messages need a conversation id and a sender; one without either can not be placed.
 */
public class P2pMessageInfoComplete implements IMessageInfoComplete {

    @Override
    public ProcessorResult toComplete(IMMessage message) {
        if (message == null || TextUtils.isEmpty(message.getConversationId()) || TextUtils.isEmpty(message.getSender())) {
            return ProcessorResult.FINISH;
        }
        return ProcessorResult.CONTINUE;
    }
}
