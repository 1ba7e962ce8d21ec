/*
 * Forwards a set of JSON-serialized messages to a list of users and groups on the IO scheduler and
 * reports per-contact progress to the view. Each message body is parsed and rebuilt by the forward
 * factory, then sent through the P2P or group conversation for the contact's id. While mSendSub is
 * set, a second send is blocked; it is cleared on completion or error, and release unsubscribes
 * it.
 */
package com.nd.module_im.im.presenter.impl;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.im.forward.ChatForwardMessageFactory;
import com.nd.module_im.im.presenter.IMultiSendMessagePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 多选消息，发消息管理类
 */
public class MultiSendMessagePresenter implements IMultiSendMessagePresenter {

    private IView mView;

    private Subscription mSendSub;


    public MultiSendMessagePresenter(IMultiSendMessagePresenter.IView view) {
        mView = view;
    }

    /**
     * A null conversation means the message is dropped with no error reported.
     */
    private void sendMssageToPerson(String uri, ISDPMessage message) {
        IConversation conversation = _IMManager.instance.getConversation(uri, EntityGroupType.P2P);
        if (conversation != null) {
            conversation.sendMessage(message);

        }
    }

    private void sendMessageToGroup(String gid, ISDPMessage message) {
        IConversation conversation = _IMManager.instance.getConversation(gid, EntityGroupType.GROUP);
        if (conversation != null) {
            conversation.sendMessage(message);
        }
    }


    @Override
    public void sendMessage(final List<String> messages, final List<Pair<ContactCacheType, String>> contacts) {
        if (mSendSub != null) {
            return;
        }
        mView.pending();
        // Before contact i is sent to, i is emitted, and onNext turns it into onProgress(i + 1,
        // total). With 3 contacts the view sees 1/3, 2/3 and 3/3, each as that contact's sending
        // begins.
        mSendSub = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    for (int i = 0; i < contacts.size(); i++) {
                        subscriber.onNext(i);
                        for (String body : messages) {
                            // Bodies are re-parsed for every contact, so each send gets its own
                            // message object. Invalid JSON throws here and aborts the whole run.
                            JSONObject jsonObject = new JSONObject(body);
                            ISDPMessage message = ChatForwardMessageFactory.INSTANCE.create(jsonObject);
                            // Bodies the factory cannot turn into a message are skipped for this
                            // contact rather than failing the send.
                            if (message == null) {
                                continue;
                            }
                            Pair<ContactCacheType, String> contact = contacts.get(i);
                            // Contact types other than USER and GROUP match no case and receive
                            // nothing.
                            switch (contact.first) {
                                case USER:
                                    sendMssageToPerson(contact.second, message);
                                    break;
                                case GROUP:
                                    sendMessageToGroup(contact.second, message);
                                    break;
                            }
                        }
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the field before notifying the view lets a new send start from
                        // inside the callbacks.
                        mSendSub = null;
                        mView.clearPending();
                        mView.onSendSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSendSub = null;
                        mView.clearPending();
                        mView.onSendFaild(e);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        mView.onProgress(integer + 1, contacts.size());
                    }
                });
    }

    @Override
    public void release() {
        if (mSendSub != null) {
            mSendSub.unsubscribe();
        }
    }
}
