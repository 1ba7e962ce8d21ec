/*
 * Selects the festival theme when the value passed in names an existing file and the skin plugin's
 * holiday option is set. It checks neither the fragment class nor the contact.
 */
package com.nd.module_im.im.chatTheme.impl;

import android.text.TextUtils;

import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.ChatBackgroundConfig;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.IChatActivitySkinFunction;
import com.nd.module_im.im.chatTheme.ChatThemeType;
import com.nd.module_im.im.chatTheme.IChatThemeChecker;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.pluginWrapper.PluginWrapper;
import com.nd.module_im.viewInterface.burn.IBurnModeManager;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.io.File;

public class ChatThemeChecker_Festival implements IChatThemeChecker {

    @Override
    public int getPriority() {
        return ChatThemeType.Festival.getPriority();
    }

    @Override
    public ChatThemeType checkThemeMode(Class<? extends ChatFragment> clz, String fromId,
                                        IBurnModeManager burnModeManager, String bgPath,
                                        ActivityLifecycleProvider lifecycleProvider) {
        // A missing skin plugin leaves the config null, which makes the check below fail.
        IChatActivitySkinFunction function = PluginWrapper.getChatActivitySkinFunction();
        ChatBackgroundConfig mChatBackgroundConfig = function != null ? function.getChatBackgroundConfig() : null;
        // The conditions are tested left to right, so an empty or null path returns null before
        // the file system is touched; a path to a file that does not exist also gives null.
        if (!TextUtils.isEmpty(bgPath) && new File(bgPath).exists()
                && mChatBackgroundConfig != null && mChatBackgroundConfig.isHolidySet()) {
            return ChatThemeType.Festival;
        }

        return null;
    }
}
