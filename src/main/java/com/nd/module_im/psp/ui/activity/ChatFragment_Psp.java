/*
 * Chat fragment for an official-account conversation. initPresenter creates the psp presenter,
 * attaches this fragment as its view and installs it as the chat presenter, and initActivityEvent
 * then has it register its follow-status observer. When the presenter supplies menu entries, a
 * PspMenuView is built once and placed in the bottom bar. A detail screen that returns result code
 * 121 makes the host activity report a chat error.
 */
package com.nd.module_im.psp.ui.activity;

import android.content.Intent;

import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.CommonChatFragment;
import com.nd.module_im.psp.ui.presenter.IChatFragment_PspPresenter;
import com.nd.module_im.psp.ui.presenter.impl.ChatFragment_PspPresenter;
import com.nd.module_im.psp.ui.widget.PspMenuView;
import com.nd.module_im.psp.ui.widget.PspToastTools;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountMenu;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class ChatFragment_Psp extends CommonChatFragment implements IChatFragment_PspPresenter.IView {

    public static final int CHAT_TYPE_PSP = 4;

    public static final int REQUEST_CODE_DETAIL = 120;
    private IChatFragment_PspPresenter mPspPresenter;

    @Override
    protected void initPresenter() {
        mPspPresenter = new ChatFragment_PspPresenter();
        mPspPresenter.onViewAttached(this);
        // The same object serves as mChatPresenter for the base fragment, and initActivityEvent
        // uses mPspPresenter, so initPresenter has to run first.
        mChatPresenter = mPspPresenter;
    }

    @Override
    protected void initActivityEvent() {
        super.initActivityEvent();
        //注册关注公众号状态相关的监听
        mPspPresenter.initIOAStatusObserver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == 121) {
            ((ChatFragment.ChatUIInterface) getActivity()).onChatError();
        }
    }

    private PspMenuView mPspMenuView;

    @Override
    public void initPspMenuView(IConversation conversation, List<OfficialAccountMenu> accDesc) {
        // Returns early when there are no entries, no bottom bar, or a menu already built, so
        // repeated calls keep the first menu.
        if (accDesc == null || accDesc.isEmpty() || mBottomView == null|| mPspMenuView != null) {
            return;
        }
        mPspMenuView = new PspMenuView(getActivity(), conversation);
        mPspMenuView.bindData(accDesc);
        mBottomView.initMenuView(mPspMenuView, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the toasts held by PspToastTools once the fragment is gone.
        PspToastTools.clear();
    }

    @Override
    public int getChatType() {
        return CHAT_TYPE_PSP;
    }
}
