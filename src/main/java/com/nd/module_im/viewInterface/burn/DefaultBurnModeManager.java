/*
 * Stores a per-user, per-contact burn-mode flag in Remember preferences and exposes it as a state
 * query and a toggle action. The toggle flips the stored flag and asks the chat UI to reset itself
 * to the new mode. It only holds the UI callback softly, so the toggle becomes a no-op once that
 * callback is collected.
 */
package com.nd.module_im.viewInterface.burn;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.tumblr.remember.Remember;

import java.lang.ref.SoftReference;
import java.util.Locale;

import rx.functions.Action0;

public class DefaultBurnModeManager implements IBurnModeManager {
    /**
     * The %d slot takes the current user id and %s the contact id; for example, uid 1001 and
     * contact "abc" give "burn_1001_abc".
     */
    public static final String BURN_REMEMBER_FORMAT = "burn_%d_%s";

    /**
     * Stays null when the constructor got a null callback, which the toggle checks before
     * dereferencing.
     */
    private SoftReference<BurnCallback> mChatUIInterface;
    private String mContactId;

    public DefaultBurnModeManager(String contactId, BurnCallback chatUIInterface){
        mContactId = contactId;
        if (chatUIInterface != null) {
            mChatUIInterface = new SoftReference<>(chatUIInterface);
        }
    }

    @Override
    public boolean isBurn() {
        // Burn is off whenever the feature is unsupported, even if a stored flag says true.
        return CompPage_Chat.isSupportMsgBurn() && Remember.getBoolean(getKeyFromUserId(mContactId), false);
    }

    @Override
    public Action0 switchBurn() {
        return new Action0() {
            @Override
            public void call() {
                if (null == mChatUIInterface) {
                    return;
                }
                BurnCallback chatUI = mChatUIInterface.get();
                if (null == chatUI) {
                    return;
                }

                // Turning off removes the key rather than storing false; isBurn reads a missing
                // key as false.
                if (isBurn()) {
                    Remember.remove(getKeyFromUserId(mContactId));
                    chatUI.resetActivity(false);
                } else {
                    Remember.putBoolean(getKeyFromUserId(mContactId), true);
                    chatUI.resetActivity(true);
                }
            }
        };
    }

    /**
     * The %d conversion requires getCurrentUid() to return an integral value, or String.format
     * throws.
     */
    private String getKeyFromUserId(String userId) {
        return String.format(Locale.CHINA, BURN_REMEMBER_FORMAT, IMGlobalVariable.getCurrentUid(), userId);
    }
}
