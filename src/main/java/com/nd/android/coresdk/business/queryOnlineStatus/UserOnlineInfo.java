package com.nd.android.coresdk.business.queryOnlineStatus;

/**
 * The platforms (Platform values) a user is online on, and whether an iOS device of theirs only
 * gets pushes.
 */
public class UserOnlineInfo {
    public String uid;
    public int[] platforms;
    public boolean isIOsPushing;
}
