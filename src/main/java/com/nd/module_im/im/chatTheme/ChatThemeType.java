/*
 * Lists each chat theme with the priority its checker sorts by and the style resource applied for
 * it.
 */
package com.nd.module_im.im.chatTheme;

import com.nd.module_im.R;

public enum ChatThemeType {
    Burn(1, R.style.im_chat_IMModuleTheme_Burn),
    Birthday(2, R.style.im_chat_IMModuleTheme_Birthday),
    Festival(3, R.style.im_chat_IMModuleTheme_Normal),
    Friend(4, R.style.im_chat_IMModuleTheme_Friend),
    /**
     * No checker here returns Normal; the factory uses it as the fallback when every checker
     * answers null.
     */
    Normal(99, R.style.im_chat_IMModuleTheme_Normal);

    int mPriority = 0;
    int mThemeId = 0;

    private ChatThemeType(int priority, int themeId) {
        this.mPriority = priority;
        this.mThemeId = themeId;
    }

    public int getPriority() {
        return mPriority;
    }

    public int getThemeId() {
        return mThemeId;
    }
}
