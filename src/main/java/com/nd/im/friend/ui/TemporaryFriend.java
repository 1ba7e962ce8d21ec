/*
 * Process-wide holder for at most one temporary friend uid. FriendComponent's temporary-friend
 * events set and clear it, and isExist checks a uid against it.
 */
package com.nd.im.friend.ui;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存临时的好友信息。
 */
public enum TemporaryFriend {
    INSTANCE;

    /**
     * Protected and not final, so it could be set to null; every public method first calls
     * check(), which recreates the list in that case.
     */
    protected List<String> temporaryFriends = new ArrayList<>();

    /**
     * 添加临时好友。<br>
     * 添加数据时，会将之前添加的数据清除掉。
     */
    public void add(String uid) {
        // The list is replaced rather than appended to, so after add("a") and then add("b") only
        // "b" exists.
        check();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        temporaryFriends.clear();
        temporaryFriends.add(uid);
    }

    /**
     * 清空临时列表。
     */
    public void clear() {
        check();
        temporaryFriends.clear();
    }

    /**
     * @return 指定的uid是否在临时好友列表中
     */
    public boolean isExist(String uid) {
        check();
        if (TextUtils.isEmpty(uid)) {
            return false;
        }

        for (String str : temporaryFriends) {
            if (uid.equals(str)) {
                return true;
            }
        }

        return false;
    }

    private void check() {
        if (temporaryFriends == null) {
            temporaryFriends = new ArrayList<>();
        }
    }
}
