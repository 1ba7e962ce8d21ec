/*
 * Reads group and friend data from the IM SDK singletons. Group lookups go by gid to the locally
 * cached groups. Friend lookups fetch the list through getFriendListByPage(-1, 0, -1) and scan it
 * one by one for a matching user id.
 */
package com.nd.module_im.common.utils;

import android.text.TextUtils;

import com.nd.im.friend.sdk.friend.Friend;

import java.util.Collection;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

public class ContactSdkUtil {

    public static Group getGroupByGid(long gid) {
        return MyGroups.getInstance().getLocalGroupByGid(gid);
    }

    public static boolean isInBlackList(String uid) {

        // A null or empty uid returns false without calling the SDK.
        if (TextUtils.isEmpty(uid)) {

            return false;
        } else {

            return _IMManager.instance.getMyFriends().isInBlackList(uid);
        }
    }

    public static boolean isMyFriend(long uid) {

        // The long uid is turned into its decimal string, because the SDK check takes a String.
        return _IMManager.instance.getMyFriends().isMyFriend(uid + "");
    }

    public static Friend getFriendById(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        // Any exception while fetching or scanning the list is printed, and the method then
        // returns null, as it does when no friend matches.
        try {
            Collection<Friend> friends = _IMManager.instance.getMyFriends().getFriendListByPage(-1,0,-1).getList();
            for (Friend friend : friends) {
                if (uid.equals(friend.getUserId())) {
                    return friend;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getRemarkName(String uid) {
        // Falls back to the uid itself. A matching friend with an empty remark name does not stop
        // the loop, so for uid "42" with remark "" the result is "42", and a null uid returns
        // null.
        String displayName = uid;
        try {
            Collection<Friend> friends = _IMManager.instance.getMyFriends().getFriendListByPage(-1,0,-1).getList();
            for (Friend friend : friends) {
                if (uid != null && uid.equals(friend.getUserId())) {
                    if (!TextUtils.isEmpty(friend.getRemarkName())) {
                        displayName = friend.getRemarkName();
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayName;
    }
}
