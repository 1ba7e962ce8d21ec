/*
 * Shows a one-to-one chat message's read state from the "messageRead" extra value: hidden, an
 * "unread" label, or a "read" label with a read time. setView must be called before
 * setMessageReadStatus, which throws otherwise.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IMessageReadStatusPresenter;

import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 单聊消息的已读/未读status
 */
public class P2PMessageReadStatusPresenter implements IMessageReadStatusPresenter {

    private IMessageReadStatusPresenter.View mView;
    @Override
    public void setView(IMessageReadStatusPresenter.View view) {
        mView = view;
    }

    @Override
    public void setMessageReadStatus(Context context, ISDPMessage message) {

        if (mView == null) {
            throw new RuntimeException("must call setView() before setMessageReadStatus");
        }
        // Messages that are failed, still sending or forbidden never show a read tip, whatever the
        // extra value says.
        String messageReadInfo = message.getExtraValue("messageRead");
        if (TextUtils.isEmpty(messageReadInfo) || message.getStatus() == MessageStatus.SEND_FAIL
                || message.getStatus() == MessageStatus.SEND_SENDING
                || message.getStatus() == MessageStatus.SEND_FORBIDDEN) {
            mView.setUnreadTipVisibility(false);
            return;
        }
        if ("read".equals(messageReadInfo)) {
            mView.setUnreadTipVisibility(false);
        } else if ("unread".equals(messageReadInfo)) {
            mView.setUnreadTipVisibility(true);
            mView.setReadText(context.getResources().getString(R.string.im_chat_message_unread));
        } else {
            mView.setUnreadTipVisibility(true);
            // A value that is not a number leaves the tip visible with its previous text, because
            // the exception is swallowed.
            try {
                setReadTime(context,messageReadInfo);
            } catch (NumberFormatException e) {
                //do nothing
            }
        }
    }

    private void setReadTime(Context context,String messageReadInfo) throws NumberFormatException {
        long time = Long.parseLong(messageReadInfo);
        // Seconds are converted to milliseconds for TimeUtils; for example "1700000000" becomes
        // 1700000000000. A zero or negative time yields an empty time inside the "read" string.
        String text = time > 0 ? TimeUtils.getVTLastTime(time * 1000, true) : "";
        mView.setReadText(context.getResources().getString(R.string.im_chat_message_read, text));
    }

    @Override
    public void destroy() {

    }
}
