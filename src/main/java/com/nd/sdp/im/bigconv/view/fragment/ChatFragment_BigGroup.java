/*
 * Group chat fragment for big groups. It swaps in ChatFragment_BigGroupPresenter, attaches it to
 * this fragment and uses it as both the group presenter and the chat presenter. Once the parent
 * has built the message adapter, it sets the avatar long-click handler to null.
 */
package com.nd.sdp.im.bigconv.view.fragment;

import com.nd.module_im.im.fragment.group.ChatFragment_Group;
import com.nd.sdp.im.bigconv.view.presenter.ChatFragment_BigGroupPresenter;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ChatFragment_BigGroup extends ChatFragment_Group {

	@Override
	protected void initPresenter() {
		mGroupPresenter = new ChatFragment_BigGroupPresenter();
		mGroupPresenter.onViewAttached(this);
		mChatPresenter = mGroupPresenter;
	}

    @Override
    public void initAdapter(List<ISDPMessage> data, IConversation conversation) {
        super.initAdapter(data, conversation);
        mAdapter.setChatItemHeadLongClick(null);
    }
}
