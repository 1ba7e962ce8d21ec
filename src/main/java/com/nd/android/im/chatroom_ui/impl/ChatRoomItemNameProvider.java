/*
 * Supplies a display name for a chat-room message from the sender JSON in its CR-Content-Sender
 * header. The header is parsed into a ChatRoomUser at subscription time, and the name is delivered
 * on the Android main thread.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.module_im.im.helper.MessageNameHelper;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ChatRoomItemNameProvider implements MessageNameHelper.IChatNameProvider {

    @Override
    public Observable<CharSequence> getNameObservable(final ISDPMessage message) {
        // Without the header the method returns null rather than an observable, the same contract
        // as the avatar provider.
        if (TextUtils.isEmpty(message.getHeader("CR-Content-Sender"))){
            return null;
        }

        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                String sender = message.getHeader("CR-Content-Sender");
                // The header is read again at subscription; if it is empty by then, the stream
                // completes without emitting a name.
                if (!TextUtils.isEmpty(sender)){
                    ChatRoomUser user = new ChatRoomUser();
                    user.parseJson(sender);

                    subscriber.onNext(user.getName());
                }
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
