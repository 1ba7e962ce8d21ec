/*
 * Resolves the display name shown for a message's sender, as an observable. Service-loaded name
 * providers are asked first, and the first non-null answer is used. Otherwise the choice depends
 * on the contact type derived from the sender URI: a user-type sender in a group message gets a
 * group nickname, other users get their friend name, and non-user contacts get a name from the
 * contact cache.
 */
package com.nd.module_im.im.helper;

import android.os.Build;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public class MessageNameHelper {

    private static List<IChatNameProvider> iChatNameProviders;

    public static Observable<CharSequence> getNameObs(ISDPMessage message) {
        // Defaults to treating the message as not the viewer's own.
        return getNameObs(message, false);
    }

    public static Observable<CharSequence> getNameObs(ISDPMessage message, boolean isOwnMessage) {
        String sender = message.getSender();
        ContactCacheType contactCacheType = CommonUtils.getContactCacheTypeFromUri(sender);
        Observable<CharSequence> obs = null;
        // The provider lookup needs java.util.ServiceLoader, present on Android from API level 9.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            List<IChatNameProvider> iChatNameProviderList = MessageNameHelper.getChatNameProvider();


            for (MessageNameHelper.IChatNameProvider iChatNameProvider : iChatNameProviderList) {
                if (iChatNameProvider == null) {
                    continue;
                }
                Observable<CharSequence> nameOb = iChatNameProvider
                        .getNameObservable(message);
                if (nameOb != null) {
                    obs = nameOb;
                    break;
                }
            }
        }

        if (obs != null) {
            //如果是聊天室消息，按照聊天室规则展示
            Logger.v("MessageNameHelper", "聊天室消息，走IChatNameProvider");
        } else {
            if(contactCacheType == ContactCacheType.USER) {
                //判断是否为群人员
                if (MessageUtils.isGroupMessage(message)) {
                    // Group nicknames are keyed by the conversation's chatter URI, so a
                    // conversation must exist for the message's conversation id.
                    String convId = _IMManager.instance
                            .getConversation(message.getConversationId()).getChatterURI();
                    // isOwnMessage is passed to the ordering rule; when that rule yields nothing,
                    // the variant that also listens for updates is used.
                    obs = GroupMemberNickHelperProxy
                            .getGroupMemberNameObsByOrderRule(convId, sender, isOwnMessage);

                    if(obs == null){
                        obs = GroupMemberNickHelperProxy
                                .getGroupMemberNameObsWithUpdateListener(convId, sender);
                    }
                } else {
                    //普通用户
                    obs = FriendNameUtils.getName(true, sender);
                }
            } else {
                // A contact type other than USER gets its display name from the contact cache for
                // that type.
                obs = ContactCacheManagerProxy.getInstance().getDisplayName(contactCacheType, sender);
            }
        }
        return obs;
    }

    /**
     * 获取ChatNameProvider，聊天室定制
     */
    public static List<IChatNameProvider> getChatNameProvider() {
        // Providers load once, and later calls return the same cached list.
        if (iChatNameProviders != null) {
            return iChatNameProviders;
        }
        iChatNameProviders = new ArrayList<>();
        Iterator<IChatNameProvider> iterator = ServiceLoader.load(IChatNameProvider.class)
                .iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                iChatNameProviders.add(iterator.next());
            }
        }
        return iChatNameProviders;
    }

    public interface IChatNameProvider {

        Observable<CharSequence> getNameObservable(ISDPMessage message);
    }
}
