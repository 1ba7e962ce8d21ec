/*
 * Chat screen for agent or system conversations, built on ChatFragment by installing
 * ChatFragment_SystemPresenter both as its own presenter and as the base mChatPresenter. When the
 * presenter's conversation is P2P, the fragment subscribes to that conversation's id updates and
 * hands each map to the presenter; onDestroy cancels the subscription. The fragment reports chat
 * type 3 and lets the presenter append an optional toolbar item after the base menu.
 */
package com.nd.module_im.agent.fragment;

import android.view.Menu;
import android.view.MenuInflater;

import com.nd.module_im.agent.presenter.IChatFragment_SystemPresenter;
import com.nd.module_im.agent.presenter.impl.ChatFragment_SystemPresenter;
import com.nd.module_im.im.fragment.ChatFragment;

import java.util.Map;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;

import rx.Subscriber;
import rx.Subscription;

public class ChatFragment_System extends ChatFragment implements IChatFragment_SystemPresenter.IView{

    /**
     * Value returned by getChatType for this fragment.
     */
    public static final int CHAT_TYPE_AGENT = 3;
    private IChatFragment_SystemPresenter mSystemPresenter;

    @Override
    protected void initPresenter() {
        // Attaching first lets onViewAttached check that this fragment implements the IView
        // contract before the base class uses the presenter.
        mSystemPresenter = new ChatFragment_SystemPresenter();
        mSystemPresenter.onViewAttached(this);
        mChatPresenter = mSystemPresenter;

        // extra bottom padding for the message list
        int paddingStart = mRvMessages.getPaddingStart();
        int paddingTop = mRvMessages.getPaddingTop();
        int paddingEnd = mRvMessages.getPaddingEnd();
        int paddingBottom = mRvMessages.getPaddingBottom();
        // Raw pixels passed to setPadding and added to the existing bottom padding; for example, a
        // bottom padding of 8 becomes 28.
        int paddingDef = 20;
        mRvMessages.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom + paddingDef);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the conversation is not P2P, so the guard avoids a null dereference.
        if(null != mGetConvIdSub) {
            mGetConvIdSub.unsubscribe();
        }
    }

    /**
     *  子类按需要替换此方法
     * 初始化与activity交互的事件
     */
    @Override
    protected void initActivityEvent() {
        super.initActivityEvent();

        // listen for conversation id updates of the P2P conversation
        IConversation conv = mSystemPresenter.getConversation();
        // getConvIdObs is reached only through IConversation_P2P, so other conversation types get
        // no subscription.
        if (conv instanceof IConversation_P2P) {
            IConversation_P2P conv2 = (IConversation_P2P) conv;
            mGetConvIdSub = conv2.getConvIdObs().subscribe(new Subscriber<Map<String, String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Map<String, String> map) {
                    // Each map goes to the presenter, which ignores maps meant for another
                    // contact.
                    mSystemPresenter.doOnReceiveBroadcast(map);
                }
            });
        }
    }

    private Subscription mGetConvIdSub;

    @Override
    public int getChatType() {
        return CHAT_TYPE_AGENT;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The base menu is built first; the presenter may then add one always-visible item.
        mSystemPresenter.addExtMenuItem(menu);
    }
}
