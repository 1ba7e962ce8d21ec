/*
 * Chooses the friend theme for one-to-one chats when the partner is a close contact and the skin
 * plugin enables friend backgrounds. As with the birthday checker, a cached friend record answers
 * at once. A cache miss starts an asynchronous fetch and returns null, then signals the factory's
 * reset subject if the fetched record qualifies.
 */
package com.nd.module_im.im.chatTheme.impl;

import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.ChatBackgroundConfig;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.chatTheme.ChatActivityThemefactory;
import com.nd.module_im.im.chatTheme.ChatThemeType;
import com.nd.module_im.im.chatTheme.IChatThemeChecker;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.pluginWrapper.PluginWrapper;
import com.nd.module_im.viewInterface.burn.IBurnModeManager;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.Subscriber;
import rx.functions.Func1;

public class ChatThemeChecker_Friend implements IChatThemeChecker {
    @Override
    public int getPriority() {
        return ChatThemeType.Friend.getPriority();
    }

    @Override
    public ChatThemeType checkThemeMode(Class<? extends ChatFragment> clz, String fromId,
                                        IBurnModeManager burnModeManager, String cfgValue,
                                        ActivityLifecycleProvider lifecycleProvider) {
        if (clz == null) {
            return null;
        }

        if (clz != ChatFragment_P2P.class) {
            return null;
        }

        // This checker reads the friend cache, not the user cache; a cached record decides the
        // result without any asynchronous work.
        Friend friend = (Friend) ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.FRIEND).getFromCache(fromId);
        if (friend != null) {
            boolean isFriend = isFriend(friend);
            return isFriend ? ChatThemeType.Friend : null;
        }

        //在缓存中没查到，从接口中异步查询并重置View
        ContactCacheManagerProxy.getInstance().<Friend>getCache(ContactCacheType.FRIEND).get(fromId)
                .map(CacheValue.toValue())
                .map(new Func1<Friend, Boolean>() {
                    @Override
                    public Boolean call(Friend friend) {
                        // A missing record maps to false before isFriend is reached.
                        return friend != null && isFriend(friend);
                    }
                })
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors end the lookup silently, leaving the theme chosen synchronously.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            ChatActivityThemefactory.INSTANCE.notifyResetActivityObservable();
                        }
                    }
                });

        // Friend is last in priority, so null here makes the factory fall back to Normal until a
        // reset arrives.
        return null;
    }

    private boolean isFriend(Friend friend) {
        IChatActivitySkinFunction function = PluginWrapper.getChatActivitySkinFunction();
        ChatBackgroundConfig mChatBackgroundConfig = function != null ? function.getChatBackgroundConfig() : null;
        // Because && binds tighter than ||, the contact qualifies when the follow is mutual
        // (followed and followed back) or when it is an intimacy friend. For example, followed but
        // not followed back and not a friend gives false. The skin config must also have the
        // friend option set.
        return friend != null
                && (friend.isIntimacyBeFollowed() && friend.isIntimacyFollowed() || friend.isIntimacyFriend())
                && mChatBackgroundConfig != null && mChatBackgroundConfig.isFriendSet();
    }
}
