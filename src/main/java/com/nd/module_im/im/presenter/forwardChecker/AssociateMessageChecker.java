/*
 * Forwards a copy of an associate message, made by MessageFactory, instead of the original
 * instance. The result is reported through ICheckResult before check returns.
 */
package com.nd.module_im.im.presenter.forwardChecker;

import android.content.Context;
import android.util.Log;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * 转发消息合法性检验(接龙消息，转发前复制一份)
 */
public class AssociateMessageChecker implements IForwardChecker
{
    @Override
    public boolean check(Context pContext, ISDPMessage pMessage, ICheckResult pResult)
    {
        if(!(pMessage instanceof IAssociateMessage))
        {
            return false;
        }
        Log.d("IForwardChecker", "check: IAssociateMessage");
        try
        {
            // A cloning failure is passed to onFail with the exception's message, and no message
            // is forwarded.
            ISDPMessage transmit = MessageFactory.cloneMessage(pMessage);
            pResult.onSuccess(pContext, transmit);
        }
        catch(IMException pE)
        {
            pE.printStackTrace();
            pResult.onFail(pContext, pE.getMessage());
        }

        // Returned after both success and failure, because the message type was handled.
        return true;
    }
}
