/*
 * Decides the theme of a chat screen and the matching input-box style. The single enum instance
 * builds a priority-sorted list of checkers and a type-to-style map once. getThemeType asks the
 * checkers in order, takes the first non-null answer, and otherwise returns Normal. Checkers that
 * need an asynchronous contact lookup answer null at first, then fire the shared reset subject
 * later so observers can run the check again.
 */
package com.nd.module_im.im.chatTheme;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_im.im.chatTheme.impl.ChatThemeChecker_Birthday;
import com.nd.module_im.im.chatTheme.impl.ChatThemeChecker_Burn;
import com.nd.module_im.im.chatTheme.impl.ChatThemeChecker_Festival;
import com.nd.module_im.im.chatTheme.impl.ChatThemeChecker_Friend;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.widget.chat_bottom.editStyle.BirthdayEditTextStyle;
import com.nd.module_im.im.widget.chat_bottom.editStyle.BurnEditTextStyle;
import com.nd.module_im.im.widget.chat_bottom.editStyle.FriendEditTextStyle;
import com.nd.module_im.im.widget.chat_bottom.editStyle.IEditTextStyle;
import com.nd.module_im.im.widget.chat_bottom.editStyle.NormalEditTextStyle;
import com.nd.module_im.viewInterface.burn.IBurnModeManager;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public enum ChatActivityThemefactory {
    INSTANCE;

    /**
     * Sorted by ascending priority, so the order is Burn (1), Birthday (2), Festival (3), Friend
     * (4).
     */
    private List<IChatThemeChecker> mChatThemeCheckers = new ArrayList<>();
    private HashMap<ChatThemeType, IEditTextStyle> mEditTextStyleMap = new HashMap<>();
    /**
     * As a PublishSubject, it delivers a reset event only to current subscribers; nothing is
     * replayed to later ones.
     */
    private PublishSubject<Void> mResetActivitySubject = PublishSubject.create();

    private ChatActivityThemefactory() {
        initChatThemeCheckers();
        initEditTextStyleMap();
    }

    public Observable<Void> getResetActivityObservable() {
        return mResetActivitySubject.asObservable();
    }

    public void notifyResetActivityObservable() {
        mResetActivitySubject.onNext(null);
    }

    /**
     * A null class, burn manager or lifecycle provider, or an empty fromId, returns Normal without
     * consulting any checker.
     */
    public ChatThemeType getThemeType(Class<? extends ChatFragment> clz, String fromId,
                                      IBurnModeManager burnModeManager, String cfgValue,
                                      ActivityLifecycleProvider lifecycleProvider) {
        if (clz == null || TextUtils.isEmpty(fromId) || burnModeManager == null || lifecycleProvider == null) {
            Log.w("ChatActivityTheme", "getTheme Some of the params is invalid");
            return ChatThemeType.Normal;
        }

        // The first match wins: a burn-mode P2P chat with a partner whose birthday is today gets
        // Burn, since that checker sorts first.
        for (IChatThemeChecker checker : mChatThemeCheckers) {
            ChatThemeType mode = checker.checkThemeMode(clz, fromId, burnModeManager, cfgValue, lifecycleProvider);
            if (mode != null) {
                return mode;
            }
        }

        return ChatThemeType.Normal;
    }

    /**
     * An unmapped type, including null, falls back to a new NormalEditTextStyle; mapped types
     * reuse the instance created at startup.
     */
    public IEditTextStyle getEditTextStyle(ChatThemeType type) {
        IEditTextStyle mode = mEditTextStyleMap.get(type);
        if (mode == null) {
            mode = new NormalEditTextStyle();
        }
        return mode;
    }

    private void initChatThemeCheckers() {
        mChatThemeCheckers.clear();
        mChatThemeCheckers.add(new ChatThemeChecker_Burn());
        mChatThemeCheckers.add(new ChatThemeChecker_Birthday());
        mChatThemeCheckers.add(new ChatThemeChecker_Festival());
        mChatThemeCheckers.add(new ChatThemeChecker_Friend());

        Collections.sort(mChatThemeCheckers, new Comparator<IChatThemeChecker>() {
            @Override
            public int compare(IChatThemeChecker lhs, IChatThemeChecker rhs) {
                // The sort is ascending, so a lower priority value is consulted earlier.
                return lhs.getPriority() - rhs.getPriority();
            }
        });

    }

    private void initEditTextStyleMap() {
        mEditTextStyleMap.clear();
        mEditTextStyleMap.put(ChatThemeType.Burn, new BurnEditTextStyle());
        mEditTextStyleMap.put(ChatThemeType.Birthday, new BirthdayEditTextStyle());
        mEditTextStyleMap.put(ChatThemeType.Friend, new FriendEditTextStyle());
        // Festival has no style of its own and reuses the normal one, as its theme resource does.
        mEditTextStyleMap.put(ChatThemeType.Festival, new NormalEditTextStyle());
        mEditTextStyleMap.put(ChatThemeType.Normal, new NormalEditTextStyle());
    }
}
