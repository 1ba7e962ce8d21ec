/*
 * Fills the brace placeholders of a menu URL template with the current user's, the peer's or the
 * group's values.
 */
package com.nd.module_im.im.util;

public class AppMenuUtil {
    static final String csSelfUid = "{selfUid}";
    static final String csSelfNickName = "{selfNickname}";
    static final String csPeerUid = "{peerUid}";
    static final String csPeerNickname = "{peerNickname}";
    static final String csGName = "{gName}";
    static final String csGroupName = "{groupName}";
    static final String csGid = "{gid}";
    static final String csConvId = "{convid}";

    public static String replacePsnParam(String url, String selfUid, String selfNickName, String peerUid, String peerNickname, String convid) {
        // Each replace swaps every literal occurrence and inserts the value as-is, with no URL
        // encoding; for example, "a?u={selfUid}" with selfUid "7" gives "a?u=7". A null value
        // throws NullPointerException.
        return url.replace(csSelfUid, selfUid).replace(csSelfNickName, selfNickName).replace(csPeerUid, peerUid).replace(csPeerNickname, peerNickname).replace(csConvId, convid);
    }

    public static String replaceGroupParam(String url, String selfUid, String selfNickName, String groupId, String groupName, String convid) {
        // groupName fills both {groupName} and {gName}, and peer placeholders are left untouched
        // in the group variant.
        return url.replace(csSelfUid, selfUid).replace(csSelfNickName, selfNickName).replace(csGid, groupId).replace(csGroupName, groupName).replace(csGName, groupName).replace(csConvId, convid);
    }
}
