/*
 * Supplies the avatar key for a chat-room message by reading the sender JSON carried in its
 * CR-Content-Sender header. The header is parsed into a ChatRoomUser when the observable is
 * subscribed, not when it is created. The user's id and avatar are then combined by
 * AnonymousUserAvatarManager.zipString. If that throws JSONException, the message's plain sender
 * is emitted instead, and the stream completes either way.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.module_im.im.helper.MessageAvatarHelper;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class ChatRoomItemAvatarProvider implements MessageAvatarHelper.IChatAvatarProvider {
    @Override
    public Observable<String> getAvatarObservable(final ISDPMessage message) {
        final String json = message.getHeader("CR-Content-Sender");
        // Messages without the header get null instead of an observable, so callers must check the
        // return value before subscribing.
        if (TextUtils.isEmpty(json)){
            return null;
        }

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ChatRoomUser user = new ChatRoomUser();
                user.parseJson(json);
                try {
                    subscriber.onNext(AnonymousUserAvatarManager.zipString(user.getId(), user.getAvatar()));
                } catch (JSONException e) {
                    subscriber.onNext(message.getSender());
                }
                subscriber.onCompleted();
            }
        });
    }
}
