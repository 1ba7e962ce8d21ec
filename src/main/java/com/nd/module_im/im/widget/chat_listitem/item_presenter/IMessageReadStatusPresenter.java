/*
 * Contract for presenters that fill a row's read/unread tip; the base helper calls setView before
 * setMessageReadStatus on every bind, and calls destroy from quitView.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IMessageReadStatusPresenter {

    public interface View {
        void setUnreadTipVisibility(boolean visibility);
        void setReadText(CharSequence text);
        void setReadTextColor(int color);
        void setReadTipClick(android.view.View.OnClickListener onClickListener);
        /**
         * The base helper returns the size in pixels, or 0 when it has no tip view.
         */
        int getReadTextSize();
    }

    void setView(View mView);
    void setMessageReadStatus(Context context, ISDPMessage message);

    void destroy();
}
