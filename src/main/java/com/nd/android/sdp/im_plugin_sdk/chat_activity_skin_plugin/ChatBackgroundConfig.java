/*
 * Holds three independent on/off flags for chat background settings (birthday, holiday and
 * friend), all false by default, with plain getters and setters.
 */
package com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin;

/**
 * ChatBackground 节日等配置数据
 */

public class ChatBackgroundConfig {
    private boolean mIsBirthSet = false;
    private boolean mIsHolidySet = false;
    private boolean mIsFriendSet = false;

    public ChatBackgroundConfig() {
    }

    public ChatBackgroundConfig(boolean mIsBirthSet, boolean mIsHolidySet, boolean mIsFriendSet) {
        this.mIsBirthSet = mIsBirthSet;
        this.mIsHolidySet = mIsHolidySet;
        this.mIsFriendSet = mIsFriendSet;
    }

    public void setBirthSet(boolean isBirthSet) {
        mIsBirthSet = isBirthSet;
    }

    public void setHolidySet(boolean isHolidySet) {
        mIsHolidySet = isHolidySet;
    }

    public void  setFriendSet(boolean isFriendSet) {
        mIsFriendSet = isFriendSet;
    }

    public boolean isBirthSet() {
        return mIsBirthSet;
    }

    public boolean isHolidySet() {
        return mIsHolidySet;
    }

    public boolean isFriendSet() {
        return mIsFriendSet;
    }

    @Override
    public ChatBackgroundConfig clone() {
        // Returns a fresh copy instead of calling super.clone; the class does not implement
        // Cloneable, so this override is what makes copying work.
        return new ChatBackgroundConfig(mIsBirthSet, mIsHolidySet,mIsFriendSet);
    }
}
