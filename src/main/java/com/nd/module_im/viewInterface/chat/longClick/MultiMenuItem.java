/*
 * Holds the fixed settings of one multi-select menu entry (priority, icon and title resource ids,
 * event name, and optional dialog title and content) and decides for each message whether the
 * entry applies. The only logic is isSupport, which compares the message's type string from
 * Msg2JsonFactory with the stored support-type string; the other members simply return what the
 * constructor stored.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.text.TextUtils;

import com.nd.android.skin.log.Logger;
import com.nd.module_im.im.forward.Msg2JsonFactory;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MultiMenuItem {

    private int mPriority;
    private int mIconResId;
    private int mTitleResId;
    private String mEventName;
    private String mSupportType;
    private String mDialogTitle;
    private String mDialogContent;

    public MultiMenuItem(int priority, int iconResId, int titleResId, String eventName, String supportType, String dialogTitle, String dialogContent) {
        this.mPriority = priority;
        this.mIconResId = iconResId;
        this.mTitleResId = titleResId;
        this.mEventName = eventName;
        this.mSupportType = supportType;
        this.mDialogTitle = dialogTitle;
        this.mDialogContent = dialogContent;
    }

    public int getPriority() {
        return mPriority;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public String getEventName() {
        return mEventName;
    }

    /**
     * Matching is plain substring search. An empty support type, or one that contains "all"
     * anywhere, accepts every message. Otherwise, with a support type of "text,picture", a message
     * typed "text" passes and one typed "file" fails. A message whose type resolves to empty is
     * logged as a warning and rejected.
     */
    public boolean isSupport (ISDPMessage message) {
        if(TextUtils.isEmpty(mSupportType)) {
            return true;
        }else if(mSupportType.contains("all")){
            return true;
        }else{
            String messageType = Msg2JsonFactory.getInstance().getType(message);
            if(TextUtils.isEmpty(messageType)) {
                Logger.w("MultiMenuItem", "isSupport gettype is null msg=" + message.toString());
                return false;
            }
            return mSupportType.contains(messageType);
        }
    }

    public String getDialogTitle() {
        return mDialogTitle;
    }

    public String getDialogContent() {
        return mDialogContent;
    }

}
