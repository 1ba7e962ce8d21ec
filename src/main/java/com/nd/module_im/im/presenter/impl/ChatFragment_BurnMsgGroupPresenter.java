/*
 * Adapts the group chat presenter to burn-after-reading groups. It passes burn-specific top menu
 * and bottom function creators to the base class, and after the conversation is initialised it
 * restyles the input box and cursor and installs burn-group long-press menus. Messages are loaded
 * in a single batch with time stamps applied. An empty-message tip is shown whenever the list is
 * null or empty after a load or delete, and removed on every send or receive. File, associate and
 * smiley messages are refused with a toast instead of being sent. Each override calls super first
 * and then adds its own step.
 */
package com.nd.module_im.im.presenter.impl;

import android.widget.EditText;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.IChatFragment_BurnMsgGroupPresenter;
import com.nd.module_im.im.presenter.bottomFunction.creator.BurnGroupBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.BurnGroupTopMenuCreator;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_bottom.editStyle.BurnEditTextStyle;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnGroupMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;

/**
 * 会话消息界面(阅后即焚群中)
 */

public class ChatFragment_BurnMsgGroupPresenter extends ChatFragment_GroupPresenter implements
        IChatFragment_BurnMsgGroupPresenter  {

    /**
     * Typed as the burn-group view so its extra methods, such as the empty tip, can be reached; it
     * stays null until onViewAttached runs.
     */
    private IChatFragment_BurnMsgGroupPresenter.IView mView;

    public ChatFragment_BurnMsgGroupPresenter() {
        super(BurnGroupTopMenuCreator.class, BurnGroupBottomFunctionCreator.class);
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        // The type check comes before the cast below, and its message names the view type this
        // presenter needs.
        ParamUtils.checkInstanceOf(view, IChatFragment_BurnMsgGroupPresenter.IView.class,
                "ChatFragment_BurnMsgGroupPresenter should bind IChatFragment_BurnMsgGroupPresenter.IView.");
        mView = (IChatFragment_BurnMsgGroupPresenter.IView) view;
    }

    @Override
    public void afterInitConversation() {
        super.afterInitConversation();
        // Runs after the base setup, so the bottom view already exists; its background and cursor
        // drawables are replaced with the burn style.
        EditText editText = mView.getBottomView().getEditText();
        BurnEditTextStyle burnEditTextStyle = new BurnEditTextStyle();
        editText.setBackgroundDrawable(burnEditTextStyle.
                getBackgroundDrawble(mView.getHostActivity(), editText));

        mView.getBottomView().refreshCursorDrawable(burnEditTextStyle.
                getCursorDrawable(mView.getHostActivity()));

        // The factory returns a new BurnGroupMessageLongClickMenuTemplate on every call, so no
        // template is shared between menus.
        mView.getAdapter().setMessageLongClickMenuFactory(new IMessageLongClickMenuTemplate.Factory() {
            @Override
            public IMessageLongClickMenuTemplate newTemplate() {
                return new BurnGroupMessageLongClickMenuTemplate();
            }
        });
    }

    @Override
    public Observable<List<ISDPMessage>> getMessagesObservable(final IConversation conversation,
                                                ISDPMessage message){
        return Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
            @Override
            public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
                List<ISDPMessage> messages;
                // The message argument is not used: the whole batch comes from one
                // getEarlierMessages(null, 0) call, with no paging by message.
                messages = conversation.getEarlierMessages(null,0);
                if (null != messages && !messages.isEmpty()) {
                    // The list is reversed before stamping because setTimeExtraValue receives the
                    // value returned for the message before it, so the order decides which time
                    // labels appear.
                    Collections.reverse(messages);
                    long lastTimeValue = 0;
                    for (ISDPMessage sdpMessage : messages) {
                        // Messages for which isNoNeedShowTime is true get no stamp and leave
                        // lastTimeValue unchanged for the next message.
                        if (MessageUtils.isNoNeedShowTime(sdpMessage)) {
                            continue;
                        }

                        // Starts from 0 and carries each returned value forward. For messages A
                        // then B, A is compared against 0 and B against the value returned for A.
                        lastTimeValue = MessageUtils.setTimeExtraValue(sdpMessage, lastTimeValue);
                    }

                    setTimeDivider(messages);

                    // When the presenter holds no messages yet and a conversation is set, the
                    // whole conversation is marked read.
                    if(mSdpMessages.isEmpty() && mConversation != null){
                        mConversation.setAllMessagesRead();
                    }
                }

                // Emits the list even when it is empty, and null when getEarlierMessages returned
                // null.
                subscriber.onNext(messages);
                subscriber.onCompleted();
            }
        });

    }

    @Override
    public void afterGetMessages(){
        super.afterGetMessages();
        // Because all messages arrive in one batch, the load-more progress bar is removed once
        // they are in.
        mView.getAdapter().removeMoreProgressBar(false);
    }

    @Override
    public void afterGetMessage(IConversation conversation, List<ISDPMessage> messageList){
        super.afterGetMessage(conversation,messageList);
        // After loading, and again after a delete, a null or empty list brings back the empty tip;
        // a send or receive removes it.
        if(mSdpMessages == null || mSdpMessages.isEmpty()){
            mView.addEmptyMessageTip();
        }
    }

    @Override
    public void doDeleteMessage(ISDPMessage message){
        super.doDeleteMessage(message);
        if(mSdpMessages == null || mSdpMessages.isEmpty()){
            mView.addEmptyMessageTip();
        }
    }

    @Override
    public void doSendMessage(ISDPMessage message) {
        super.doSendMessage(message);
        mView.removeEmptyMessageTip();
    }

    @Override
    public void doReceiveMessage(List<IChatFragmentPresenter.MessageOperation> messageList) {
        super.doReceiveMessage(messageList);
        mView.removeEmptyMessageTip();
    }

    /**
     * 发送消息
     * @param sdpMessage
     */
    @Override
    public void sendMessage(ISDPMessage sdpMessage){
        // Any of these three kinds stops at the toast and never reaches super.sendMessage.
        if(sdpMessage instanceof IFileMessage
                || sdpMessage instanceof IAssociateMessage
                || MessageUtils.isSmileyMessage(sdpMessage)){
            ToastUtils.display(mView.getHostActivity(), com.nd.module_im.R.string.im_chat_burn_msg_group_cant_send_msg);
        } else{
            super.sendMessage(sdpMessage);
        }
    }
}
