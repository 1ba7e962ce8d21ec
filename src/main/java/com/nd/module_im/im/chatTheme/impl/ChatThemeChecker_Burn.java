/*
 * Selects the burn theme for the burn-message group fragment unconditionally, and for one-to-one
 * chats only while the burn manager reports burn mode; every other case returns null.
 */
package com.nd.module_im.im.chatTheme.impl;

import com.nd.module_im.im.chatTheme.ChatThemeType;
import com.nd.module_im.im.chatTheme.IChatThemeChecker;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.im.fragment.group.ChatFragment_BurnMsgGroup;
import com.nd.module_im.viewInterface.burn.IBurnModeManager;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class ChatThemeChecker_Burn implements IChatThemeChecker {
    @Override
    public int getPriority() {
        return ChatThemeType.Burn.getPriority();
    }

    @Override
    public ChatThemeType checkThemeMode(Class<? extends ChatFragment> clz, String fromId,
                                        IBurnModeManager burnModeManager, String bgPath,
                                        ActivityLifecycleProvider lifecycleProvider) {
        if (clz == null) {
            return null;
        }

        // The burn group screen always gets the burn theme, whatever the burn manager's state.
        if (clz == ChatFragment_BurnMsgGroup.class) {
            return ChatThemeType.Burn;
        }

        if (clz != ChatFragment_P2P.class) {
            return null;
        }

        // For P2P chats, burn depends on the manager's current mode; a null manager means no burn
        // theme.
        if (burnModeManager != null && burnModeManager.isBurn()) {
            return ChatThemeType.Burn;
        }

        return null;
    }
}
