package com.nd.android.im.extend.im.recent_contact;

/**
 * A recent-conversation item the user can pin; a top time of 0 means not pinned, a larger time sorts higher.
 */
public interface IManualTopRecvItem {

    long getTopTime();

    void setTopTime(long topTime);
}
