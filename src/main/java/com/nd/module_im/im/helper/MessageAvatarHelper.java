/*
 * Chooses where a chat message's avatar comes from: the first service-loaded avatar provider that
 * returns a non-null observable wins, and otherwise an observable of the sender id is used.
 * Providers are loaded once and cached in a static list.
 */
package com.nd.module_im.im.helper;

import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public class MessageAvatarHelper {

    private static List<IChatAvatarProvider> iChatAvatarProviders;

    public static Observable<String> getAvatarObs(ISDPMessage message) {
        Observable<String> obs = null;
        // java.util.ServiceLoader exists on Android only from API level 9, so providers are
        // consulted only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            List<MessageAvatarHelper.IChatAvatarProvider> iChatAvatarProviderList = MessageAvatarHelper
                    .getChatAvatarProviders();


            for (MessageAvatarHelper.IChatAvatarProvider iChatAvatarProvider : iChatAvatarProviderList) {
                if (iChatAvatarProvider == null) {
                    continue;
                }
                Observable<String> avatarOb = iChatAvatarProvider
                        .getAvatarObservable(message);
                if (avatarOb != null) {
                    obs = avatarOb;
                    break;
                }
            }
        }

        if (obs == null) {
            // The fallback emits the sender string once, so callers always get a non-null
            // observable.
            obs = Observable.just(message.getSender());
        }

        return obs;
    }

    /**
     * 获取头像提供者
     */
    public static List<IChatAvatarProvider> getChatAvatarProviders() {
        // Later calls reuse the first-loaded list, even when it is empty.
        if (iChatAvatarProviders != null) {
            return iChatAvatarProviders;
        }
        iChatAvatarProviders = new ArrayList<>();
        Iterator<IChatAvatarProvider> iterator = ServiceLoader.load(IChatAvatarProvider.class)
                .iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                iChatAvatarProviders.add(iterator.next());
            }
        }
        return iChatAvatarProviders;
    }

    public interface IChatAvatarProvider {

        Observable<String> getAvatarObservable(ISDPMessage message);
    }
}
