/*
 * Stores per-user friend settings in SharedPreferences: the add-friend policy, the chat and
 * request policies with their save time, an organization id, and one sync revision per data kind.
 * Every read and write goes through getSp, which opens a preferences file named after the current
 * user's URI, so each account keeps its own values. Writers stamp the time with currentTimeMillis
 * and use apply. getFriendAppPolicy later compares that stamp against a one-day window to flag the
 * stored policy as expired.
 */
package com.nd.im.friend.sdk.baseSupplier;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.im.friend.sdk.InnerContextProvider;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.FriendChatPolicy;
import com.nd.im.friend.sdk.friend.model.RequestConfigType;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;

/**
 * @desc 配置文件
 */
public class FriendConfig {

    /**
     * Prefix only; getSp appends the current user's URI to form the file name.
     */
    static final String SP_FRIEND = "FRIEND_CONFIG_";//friendSp

    static final String KEY_REQUEST_CONFIG = "keyRequestConfig";

    static final String KEY_CHAT_CONFIG = "keyChatConfig";

    static final String KEY_CHAT_REQUEST_SAVE_TIME = "keyChatRequestConfigSaveTime";

    static final String KEY_ADD_FRIEND_POLICY = "KEY_ADD_FRIEND_POLICY";

    static final String KEY_ORG_ID = "KEY_ORG_ID";

    static final String KEY_TIME_ADD_FRIEND_POLICY = "KEY_TIME_ADD_FRIEND_POLICY";

    /**
     * Each sync kind has its own key, so each keeps its own revision; changing a key string makes
     * the stored revision unreadable and brings back the -1 default.
     */
    static final String KEY_SYN_TAG_REV = "KEY_SYN_TAG_REV";
    static final String KEY_SYN_FRIEND_REV = "KEY_SYN_FRIEND_REV0";
    static final String KEY_SYN_FRIENDREQUEST_REV = "KEY_SYN_FRIENDREQUEST_REV";
    static final String KEY_SYN_CONCERN_REV = "KEY_SYN_CONCERN";
    static final String KEY_SYN_BLACKLIST_REV = "KEY_SYN_BLACKLIST_REV";

    static final long ADD_FRIEND_POLICY_SAVE_TIMEOUT = 10 * 1000;

    /**
     * This is 86,400,000 ms, and the product still fits in int range before it widens to long.
     */
    static final long CHAT_REQUEST_EXPIRE_TIME = 24 * 60 * 60 * 1000; //一天有效时间

    /**
     * @desc 获得好友的数据缓存
     * @return sp
     */
    public static SharedPreferences getSp() {
        // Needs both an initialized context and a logged-in user; for a user with URI u the file
        // is FRIEND_CONFIG_u in private mode.
        return InnerContextProvider.getContext().getSharedPreferences(SP_FRIEND + UCProxy.getCurrentUser().getUri(), Context.MODE_PRIVATE);
    }

    /**
     * @desc 缓存添加好友策略及保存时间
     * @param addFriendPolicy 添加好友策略
     */
    public static void saveAddFriendPolicy(int addFriendPolicy) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putInt(KEY_ADD_FRIEND_POLICY, addFriendPolicy);
        // The stamp goes into the same edit, so the policy and its time are stored together.
        editor.putLong(KEY_TIME_ADD_FRIEND_POLICY, System.currentTimeMillis());
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value.
        editor.apply();
    }

    /**
     * @desc 获得缓存的添加好友策略，默认为1
     * @return 添加好友策略
     */
    public static int getAddFriendPolicy() {
        // Falls back to 1 when no policy was ever saved for this user.
        return getSp().getInt(KEY_ADD_FRIEND_POLICY, 1);
    }

    /**
     * @desc 缓存组织id
     * @param orgId 组织id
     */
    @Deprecated
    public static void saveOrgId(long orgId) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putLong(KEY_ORG_ID, orgId);
        editor.apply();
    }

    /**
     * @desc 获得缓存的组织id，默认为0
     * @return 组织id
     */
    @Deprecated
    public static long getOrgId() {
        return getSp().getLong(KEY_ORG_ID, 0);
    }

    private static void saveSynRev(String key, long rev) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putLong(key, rev);
        editor.apply();
    }

    private static long getSynRev(String key) {
        // -1 is returned when nothing was saved under the key.
        return getSp().getLong(key, -1);
    }

    public static void saveSynTagRev(long rev) {
        saveSynRev(KEY_SYN_TAG_REV, rev);
    }

    public static long getSynTagRev() {
        return getSynRev(KEY_SYN_TAG_REV);
    }

    public static void saveSynFriendRev(long rev) {
        saveSynRev(KEY_SYN_FRIEND_REV, rev);
    }

    public static long getSynFriendRev() {
        return getSynRev(KEY_SYN_FRIEND_REV);
    }

    public static void saveSynFriendRequestRev(long rev) {
        saveSynRev(KEY_SYN_FRIENDREQUEST_REV, rev);
    }

    public static long getSynFriendRequestRev() {
        return getSynRev(KEY_SYN_FRIENDREQUEST_REV);
    }

    public static void saveSynBlackListRev(long rev) {
        saveSynRev(KEY_SYN_BLACKLIST_REV, rev);
    }

    public static long getSynBlackListRev() {
        return getSynRev(KEY_SYN_BLACKLIST_REV);
    }

    public static void saveSynConcernRev(long rev) {
        saveSynRev(KEY_SYN_CONCERN_REV, rev);
    }

    public static long getSynConcernRev() {
        return getSynRev(KEY_SYN_CONCERN_REV);
    }

    /**
     * @desc 缓存好友的策略
     * @param policy
     *            好友策略
     */
    public static void saveFriendAppPolicy(FriendAppPolicy policy) {
        if (policy == null) {
            return;
        }
        FriendChatPolicy chatPolicy = policy.getChatConfig();
        RequestConfigType requestPolicy = policy.getReqeuestConfig();
        // A partial policy is dropped whole, leaving the previous values and save time in place.
        if (chatPolicy == null || requestPolicy == null) {
            return;
        }

        SharedPreferences.Editor editor = getSp().edit();
        editor.putInt(KEY_CHAT_CONFIG, chatPolicy.getValue());
        editor.putInt(KEY_REQUEST_CONFIG, requestPolicy.getValue());
        // Wall-clock time, matching what getFriendAppPolicy compares against, as saveAddFriendPolicy
        // also stamps.
        editor.putLong(KEY_CHAT_REQUEST_SAVE_TIME, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * @desc 获得缓存的好友策略
     * @return FriendAppPolicy
     */
    public static FriendAppPolicy getFriendAppPolicy() {
        FriendAppPolicy friendAppPolicy = new FriendAppPolicy();
        long lastTime = getSp().getLong(KEY_CHAT_REQUEST_SAVE_TIME, 0);
        long curTime = System.currentTimeMillis();
        // Both times come from currentTimeMillis, so the save-time field has to keep being written
        // with that clock. When nothing was ever saved, lastTime is 0 and the policy counts as
        // expired. A save time later than now also counts as expired.
        if (curTime - lastTime > CHAT_REQUEST_EXPIRE_TIME || curTime < lastTime) {
            // Example: saved at t and read at t + 86,401,000 gives a gap above 86,400,000, so the
            // flag is set, yet the stored values are still returned below.
            friendAppPolicy.setIsExpire(true);
        }
        // -1 marks a missing value for both settings, so a stored getValue of -1 would also read
        // as absent.
        int chatPolicy = getSp().getInt(KEY_CHAT_CONFIG, -1);
        int requestPolicy;
        if (-1 == chatPolicy) {
            // Returns null instead of a half-filled object, and the expiry flag set above is
            // discarded with it.
            return null;
        }

        requestPolicy = getSp().getInt(KEY_REQUEST_CONFIG, -1);
        if (-1 == requestPolicy) {
            return null;
        }

        friendAppPolicy.setChatConfig(chatPolicy);
        friendAppPolicy.setRequestConfig(requestPolicy);
        return friendAppPolicy;
    }
}
