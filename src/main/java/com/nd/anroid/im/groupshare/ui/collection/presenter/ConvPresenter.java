/*
 * Watches the conversation of one group so the view learns when a message send is refused.
 * addObserver and removeObserver each look up the locally cached group by gid and then its
 * conversation. Both do nothing if either lookup returns null, so calls should be paired while the
 * group is cached. Only onMessageSend does anything: for a SEND_FORBIDDEN status, it passes the
 * message's forbid tip to the view on the main thread.
 */
package com.nd.anroid.im.groupshare.ui.collection.presenter;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 管理会话presenter
 */

public class ConvPresenter implements IConvPresenter, IConversationObserver {

    private IView mView;
    private long mGid;

    public ConvPresenter(IView view, long gid) {
        mView = view;
        mGid = gid;
    }

    @Override
    public void addObserver() {
        Group group = MyGroups.INSTANCE.getLocalGroupByGid(mGid);
        if (group == null) {
            return;
        }

        IConversation conv = _IMManager.instance.getConversation(group.getConvid());
        if (conv == null) {
            return;
        }

        conv.addConversationObserver(this);
    }

    @Override
    public void removeObserver() {
        // The group and conversation are looked up again here instead of being stored, so this
        // removes the observer from whatever conversation the cache returns now.
        Group group = MyGroups.INSTANCE.getLocalGroupByGid(mGid);
        if (group == null) {
            return;
        }

        IConversation conv = _IMManager.instance.getConversation(group.getConvid());
        if (conv == null) {
            return;
        }

        conv.removeConversationObserver(this);
    }

    @Override
    public void onMessageReceived(ISDPMessage isdpMessage) {

    }

    @Override
    public void onMessageSend(final ISDPMessage isdpMessage) {
        MessageStatus status = isdpMessage.getStatus();
        if (MessageStatus.SEND_FORBIDDEN == status) {
            // Subscribing on the main-thread scheduler runs the view callback on the UI thread,
            // whatever thread reported the send.
            Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    // The tip is read from the message's extras under the group_banned_forbid_tip
                    // key and passed to the view as it is.
                    String tip = isdpMessage.getExtraValue("group_banned_forbid_tip");
                    mView.onSendForbid(tip);

                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onError(Throwable e) {
                            // An exception thrown by the view callback arrives here and is only
                            // logged.
                            e.printStackTrace();
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(Void aVoid) {
                        }
                    });
        }
    }

    @Override
    public void onMessageRecalled(ISDPMessage isdpMessage) {

    }

    @Override
    public void onMessageDeleted(ISDPMessage isdpMessage, String s) {

    }
}
