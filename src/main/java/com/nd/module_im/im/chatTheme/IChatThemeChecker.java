/*
 * Defines one theme rule: getPriority sets when the factory consults it, and checkThemeMode
 * returns its theme or null to defer to the next rule.
 */
package com.nd.module_im.im.chatTheme;

import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.viewInterface.burn.IBurnModeManager;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public interface IChatThemeChecker {
    int getPriority();

    ChatThemeType checkThemeMode(Class<? extends ChatFragment> clz, String fromId,
                                 IBurnModeManager burnModeManager, String cfgValue,
                                 ActivityLifecycleProvider lifecycleProvider);
}
