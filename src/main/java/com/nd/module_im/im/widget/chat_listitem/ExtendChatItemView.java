/*
 * Vertical container that wraps a chat item view and an optional time divider, forwarding the item
 * interface calls to the wrapped view. appendChatItemView must run before setData, getData or
 * destroy. setData also needs appendTimeDivider to have run, since it updates both children.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.im.extend.interfaces.view.IChatListItemView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ExtendChatItemView extends LinearLayout implements IChatListItemView{
    private IChatListItemView mItemView;
    private View mChatItemView;

    private MessageTimeDivider mTimeDivider;

    public ExtendChatItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void appendChatItemView(View itemView) {
        // Only views that also implement IChatListItemView are accepted, because the calls below
        // are forwarded through that interface.
        if (!(itemView instanceof IChatListItemView)) {
            throw new RuntimeException("View must implement from IChatListItemView");
        }
        mItemView = (IChatListItemView)itemView;
        mChatItemView = itemView;

        addView(itemView);
    }

    public void appendTimeDivider() {
        // Repeated calls add the divider only once.
        if (mTimeDivider == null) {
            mTimeDivider = new MessageTimeDivider(getContext());
            addView(mTimeDivider);
        }
    }

    @Override
    public void setData(ISDPMessage message) {
        mItemView.setData(message);
        mTimeDivider.setData(message);
    }

    @Override
    public ISDPMessage getData() {
        return mItemView.getData();
    }

    @Override
    public void destroy() {
        mItemView.destroy();
    }

    public View getChatItemView() {
        return mChatItemView;
    }

    @Override
    public View getView() {
        return this;
    }
}
