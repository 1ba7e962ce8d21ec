/*
 * Chooses the birthday theme for one-to-one chats when the partner's birthday is today and the
 * skin plugin enables birthday backgrounds. A cached user gives an immediate answer. Otherwise the
 * user is fetched asynchronously and null is returned for now. A positive fetch result is
 * signalled through the factory's reset subject so the screen can re-evaluate its theme.
 */
package com.nd.module_im.im.chatTheme.impl;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.ChatBackgroundConfig;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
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

public class ChatThemeChecker_Birthday implements IChatThemeChecker {
    @Override
    public int getPriority() {
        return ChatThemeType.Birthday.getPriority();
    }

    @Override
    public ChatThemeType checkThemeMode(Class<? extends ChatFragment> clz, String fromId,
                                        IBurnModeManager burnModeManager, String cfgValue,
                                        ActivityLifecycleProvider lifecycleProvider) {
        if (clz == null) {
            return null;
        }

        // Only ChatFragment_P2P qualifies; group and other chat fragments fall through to later
        // checkers.
        if (clz != ChatFragment_P2P.class) {
            return null;
        }

        // This cache lookup is synchronous; a hit decides the result right here and skips the
        // asynchronous path below.
        IUser user = (IUser) ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.USER).getFromCache(fromId);
        if (user != null) {
            boolean isBirthday = isBirthday(user);
            return isBirthday ? ChatThemeType.Birthday : null;
        }

        //在缓存中没查到，从接口中异步查询并重置View
        ContactCacheManagerProxy.getInstance().<IUser>getCache(ContactCacheType.USER).get(fromId)
                .map(CacheValue.toValue())
                .map(new Func1<IUser, Boolean>() {

                    @Override
                    public Boolean call(IUser user) {
                        // isBirthday treats a null user as false.
                        return isBirthday(user);
                    }
                }).compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Lookup failures are swallowed, so the chat keeps the theme that was returned
                    // synchronously.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a positive answer triggers a reset; false leaves the current theme
                        // alone.
                        if (aBoolean) {
                            ChatActivityThemefactory.INSTANCE.notifyResetActivityObservable();
                        }
                    }
                });
        // On a cache miss, null lets lower-priority checkers decide for now, even if the user
        // later turns out to have a birthday.
        return null;
    }

    private boolean isBirthday(IUser user) {
        IChatActivitySkinFunction function = PluginWrapper.getChatActivitySkinFunction();
        ChatBackgroundConfig mChatBackgroundConfig = function != null ? function.getChatBackgroundConfig() : null;
        // All three must hold: a non-null user, a birthday today per the org adapter, and a skin
        // config with the birthday option set. A missing plugin or config gives false.
        return user != null
                && OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isBirthdayToday(user)
                && mChatBackgroundConfig != null && mChatBackgroundConfig.isBirthSet();
    }


}
