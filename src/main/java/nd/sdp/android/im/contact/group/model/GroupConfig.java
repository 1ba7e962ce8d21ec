/*
 * Keeps group sync bookkeeping for the signed-in user in SharedPreferences. This covers the group
 * revision, a revision per group for members, sync timestamps and a group-level on/off flag. The
 * preferences are looked up on every call under SP_GROUP plus GroupCore.getCurrentUri(), so each
 * user has a separate file and the instance itself holds no state. Writes use apply(), which
 * returns before the disk write finishes. Missing long values read as -1, missing booleans as
 * false and missing strings as "".
 */
package nd.sdp.android.im.contact.group.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;

import nd.sdp.android.im.GroupCore;

/**
 * group config
 */
public class GroupConfig implements Removable {

    /**
     * Prefix of the preferences file name. The current user uri is appended to it in getSp.
     */
    static final String SP_GROUP = "SP_GROUP_CONFIG_NEW";

    /**
     * Key for the last group sync revision, read and written through getGroupSynRev and
     * saveGroupSynRev.
     */
    static final String KEY_SYN_GROUP_REV = "KEY_SYN_GROUP_REV";

    /**
     * Base of the member-revision key. "_" and the group number are appended, so group 88 uses
     * "KEY_SYN_GROUP_MEMBER_REV1_88".
     */
    static final String KEY_SYN_GROUP_MEMBER_REV = "KEY_SYN_GROUP_MEMBER_REV1";

    /**
     * Key for the time of the last group sync.
     */
    static final String KEY_SYN_GROUP_TIME = "KEY_SYN_GROUP_TIME";

    /**
     * The next two keys hold the time of the last group level sync and whether the group level
     * feature is on.
     */
    static final String KEY_SYN_GROUP_LEVEL_TIME = "KEY_SYN_GROUP_LEVEL_TIME";
    static final String KEY_GROUP_LEVEL_ENABLE = "KEY_GROUP_LEVEL_ENABLE";

    /**
     * The constructor is private, so instances come only through getInstance.
     */
    private GroupConfig() {
    }

    /**
     * instance
     *
     * @return instance
     */
    public static GroupConfig getInstance() {
        // The shared instance is obtained from Instance, which is keyed by this class.
        return Instance.get(GroupConfig.class);
    }

    /**
     * No fields are held, so nothing is released here. Stored values stay in the per-user file,
     * and clear() is the method here that empties it.
     */
    @Override
    public void logout() {
    }

    /**
     * 获取存储SharedPreferences实例
     *
     * @return SharedPreferences实例
     */
    public SharedPreferences getSp() {
        // The file name depends on the current uri at call time. If the user changes, later calls
        // read and write a different file.
        return GroupCore.getContext().getSharedPreferences(SP_GROUP + GroupCore.getCurrentUri(), Context.MODE_PRIVATE);
    }

    /**
     * <p>Description: 清空</p>
     */
    public void clear() {
        SharedPreferences.Editor editor = getSp().edit();
        // Removes every key in the current user's file, including all the per-group member
        // revisions.
        editor.clear().apply();
    }

    /**
     * <p>Description: 存储数据</p>
     */
    public void save(String key, long value) {
        // Writes a long through its own editor and applies it. saveLong does the same thing in a
        // single chain.
        SharedPreferences.Editor editor = getSp().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * An absent key reads as false.
     */
    public Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    private Boolean getBoolean(String key, boolean defaultValue) {
        return getSp().getBoolean(key, defaultValue);
    }

    /**
     * An absent key reads as an empty string, so a stored "" cannot be told apart from a missing
     * value.
     */
    public String getString(String key) {
        return getSp().getString(key, "");
    }

    public void saveString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public void saveLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    /**
     * Returns -1 when the key is absent. This lets a value that was never synced be told apart
     * from a stored revision or time of 0.
     */
    public long get(String key) {
        return getSp().getLong(key, -1l);
    }

    /**
     * 获取群配置同步rev
     *
     * @return rev
     */
    public long getGroupSynRev() {
        // Returns -1 before the first saveGroupSynRev for this user.
        return get(KEY_SYN_GROUP_REV);
    }

    /**
     * 设置群配置同步rev
     */
    public void saveGroupSynRev(long rev) {
        save(KEY_SYN_GROUP_REV, rev);
    }

    /**
     * 获取群成员同步rev
     *
     * @return rev
     */
    public long getGroupMemberSynRev(String groupNo) {
        // The group number is concatenated into the key, so each group keeps its own member
        // revision. A group that has never been synced reads as -1.
        return get(KEY_SYN_GROUP_MEMBER_REV + "_" + groupNo);
    }

    /**
     * 设置群成员同步rev
     */
    public void saveGroupMemberSynRev(String groupNo, long rev) {
        // Saves under the same per-group key that getGroupMemberSynRev reads from.
        save(KEY_SYN_GROUP_MEMBER_REV + "_" + groupNo, rev);
    }

    /**
     * 设置群同步更新时间
     *
     * @param time 群同步更新时间
     */
    public void saveSynGroupTime(long time) {
        save(KEY_SYN_GROUP_TIME, time);
    }

    /**
     * 获取群同步更新时间
     *
     * @return 群同步更新时间
     */
    public long getSynGroupTime() {
        // Returns -1 if no sync time has been saved for this user.
        return get(KEY_SYN_GROUP_TIME);
    }

    /**
     * 设置群等级同步更新时间
     *
     * @param time 群等级同步更新时间
     */
    public void saveGroupLevelSynTime(long time) {
        save(KEY_SYN_GROUP_LEVEL_TIME, time);
    }

    /**
     * 获取群等级同步更新时间
     *
     * @return 群等级同步更新时间
     */
    public long getGroupLevelSynTime() {
        // Returns -1 if no level sync time has been saved.
        return get(KEY_SYN_GROUP_LEVEL_TIME);
    }

    /**
     * 群等级功能是否可用
     *
     * @return 可用返回true
     */
    public boolean isGroupLevelEnable() {
        // This reads false until enableGroupLevel has been called for the current user.
        return getBoolean(KEY_GROUP_LEVEL_ENABLE);
    }


    /**
     * Stores true under KEY_GROUP_LEVEL_ENABLE, which isGroupLevelEnable reads.
     */
    public void enableGroupLevel() {
        saveBoolean(KEY_GROUP_LEVEL_ENABLE, true);
    }

    /**
     * Stores false explicitly. A read gives the same result as when the key is absent.
     */
    public void disableGroupLevel() {
        saveBoolean(KEY_GROUP_LEVEL_ENABLE, false);
    }

}
