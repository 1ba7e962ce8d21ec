/*
 * ORM entity caching one group level. The level id, number, name and icon URL are columns, and the
 * whole level setting is kept as a raw string in _level_raw. Privileges and upgrade conditions
 * have no columns of their own: they are parsed lazily from that string into GroupLevelSetting and
 * cached in transient lists. The typed getters scan those lists for a type key, compared ignoring
 * case, and build a fresh data object from the first match. setLevelRaw clears both caches, so the
 * next read parses the new string.
 */
package nd.sdp.android.im.sdk.group.level.db;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.level.data.PriviledgeAlbumCapacity;
import nd.sdp.android.im.sdk.group.level.data.PriviledgeAvatarEffect;
import nd.sdp.android.im.sdk.group.level.data.PriviledgeMeetingCapacity;
import nd.sdp.android.im.sdk.group.level.data.PriviledgeMemberCapacity;
import nd.sdp.android.im.sdk.group.level.data.PriviledgeShareCapacity;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionAcceded;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionActived;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionAvatar;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionPay;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionProfiled;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionTalker;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;
import nd.sdp.android.im.sdk.group.level.http.bean.LevelPrivilege;
import nd.sdp.android.im.sdk.group.level.http.bean.LevelUpgradeCondition;

/**
 * 数据库缓存级别信息
 */
@Table(name = GroupLevelInfo.TABLE_NAME, execAfterTableCreated = "CREATE INDEX IF NOT EXISTS contact_group_level_idx ON " + GroupLevelInfo.TABLE_NAME + "(" + GroupLevelInfo.FIELD_LEVEL_ID + ")")
public class GroupLevelInfo {

    /**
     * Table name, also used in the index statement that runs after the table is created; that
     * statement indexes _level_id.
     */
    public static final String TABLE_NAME = "contact_group_level";
    public static final String FIELD_ID = "_id";
    /**
     * Column queried by GroupLevelDbOperator.getGroupLevelInfo and covered by the index in the
     * table annotation.
     */
    public static final String FIELD_LEVEL_ID = "_level_id";
    public static final String FIELD_LEVEL_NUM = "_level_num";
    public static final String FIELD_LEVEL_NAME = "_level_name";
    public static final String FIELD_ICON_URL = "_icon_url";
    /**
     * Column holding the unparsed level setting from which the privileges and conditions are
     * derived.
     */
    public static final String FIELD_LEVEL_RAW = "_level_raw";
    /**
     * Primary key column. It is a boxed Long, so it stays null until set.
     */
    @Id(column = FIELD_ID)
    private Long id;
    @Column(column = FIELD_LEVEL_ID)
    private int mLevelID;
    @Column(column = FIELD_LEVEL_NUM)
    private int mLevelNum;
    @Column(column = FIELD_LEVEL_NAME)
    private String mLevelName = "";
    @Column(column = FIELD_ICON_URL)
    private String mIconUrl = "";
    /**
     * Excluded from the table and filled from mLevelRaw on demand by getPrivileges.
     */
    @Transient
    private List<LevelPrivilege> mPrivileges = new ArrayList<>();// 等级权益
    /**
     * Excluded from the table and filled from mLevelRaw on demand by getUpgradeConditions.
     */
    @Transient
    private List<LevelUpgradeCondition> mUpgradeConditions = new ArrayList<>();//升级条件
    @Column(column = FIELD_LEVEL_RAW)
    private String mLevelRaw;


    public GroupLevelInfo() {

    }

    /**
     * The transient lists are left empty here, so both are parsed from levelRaw on first access.
     */
    public GroupLevelInfo(int LevelID, int LevelNum, String LevelName, String iconUrl, String levelRaw) {
        mLevelID = LevelID;
        mLevelNum = LevelNum;
        mLevelName = LevelName;
        mIconUrl = iconUrl;
        mLevelRaw = levelRaw;
    }

    public int getLevelID() {
        return mLevelID;
    }
    public void setLevelID(int levelID) {
        mLevelID = levelID;
    }
    public int getLevelNum() {
        return mLevelNum;
    }
    public void setLevelNum(int levelNum) {
        mLevelNum = levelNum;
    }
    public String getLevelName() {
        return mLevelName;
    }
    public void setLevelName(String levelName) {
        mLevelName = levelName;
    }
    public String getIconUrl() {
        return mIconUrl;
    }
    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public String getLevelRaw() {
        return mLevelRaw;
    }
    /**
     * Nulling both caches makes the next lookup parse the new raw string. Without this, a
     * non-empty cached list from the old string would still be returned.
     */
    public void setLevelRaw(String levelRaw) {
        mLevelRaw = levelRaw;
        mPrivileges = null;
        mUpgradeConditions = null;
    }

    /**
     * Parses mLevelRaw into a GroupLevelSetting and caches its privilege list. A null or empty
     * cache triggers a parse, so a level with no privileges is parsed again on every call. Any
     * exception, such as a parse failure or a null setting, returns null without caching anything.
     */
    private List<LevelPrivilege> getPrivileges() {
        if (mPrivileges == null || mPrivileges.size() <= 0) {
            try {
                // Logged at error level on every parse, with the level id and the raw string.
                LogProxy.e("levelUp", "levelid:" + getLevelID() + " privilege:" + mLevelRaw);

                mPrivileges = GroupCoreUtils.stringToObj(mLevelRaw, GroupLevelSetting.class).getPrivs();
            } catch (Exception e) {
                return null;
            }
        }

        return mPrivileges;
    }

    /**
     * Same lazy parse as getPrivileges, but for the condition list and without the log line. It
     * parses the raw string on its own instead of sharing one parsed setting with getPrivileges.
     */
    private List<LevelUpgradeCondition> getUpgradeConditions() {
        if (mUpgradeConditions == null || mUpgradeConditions.size() <= 0) {
            try {
                mUpgradeConditions = GroupCoreUtils.stringToObj(mLevelRaw, GroupLevelSetting.class).getConditions();
            } catch (Exception e) {
                return null;
            }
        }

        return mUpgradeConditions;
    }

    /**
     * Each typed getter calls getPrivileges twice, once for the null check and once to iterate, so
     * an empty cache is parsed twice. Returns the first privilege whose type matches
     * MEMBER_CAPACITY ignoring case, or null if none matches.
     */
    public PriviledgeMemberCapacity getPriviledgeMemberCapacity() {
        if (getPrivileges() == null) {
            return null;
        }

        for (LevelPrivilege data : getPrivileges()) {
            if (data.getType().equalsIgnoreCase(PriviledgeMemberCapacity.TYPE)) {
                // The int cast drops any fraction of the limit, so 200.9 becomes 200.
                return new PriviledgeMemberCapacity((int) data.getLimit(), data.getBound());
            }
        }
        return null;
    }

    /**
     * Each call returns a new object built from the first AVATAR_EFFECT privilege, so changing it
     * does not affect the cached list.
     */
    public PriviledgeAvatarEffect getPriviledgeAvatarEffect() {
        if (getPrivileges() == null) {
            return null;
        }
        for (LevelPrivilege data : getPrivileges()) {
            if (data.getType().equalsIgnoreCase(PriviledgeAvatarEffect.TYPE)) {
                return new PriviledgeAvatarEffect(data.isEnable(), data.isNop());
            }
        }
        return null;
    }

    public PriviledgeAlbumCapacity getPriviledgeAlbumCapacity() {
        if (getPrivileges() == null) {
            return null;
        }
        for (LevelPrivilege data : getPrivileges()) {
            if (data.getType().equalsIgnoreCase(PriviledgeAlbumCapacity.TYPE)) {
                // The limit passes through without a cast, keeping fractions such as 1.5.
                return new PriviledgeAlbumCapacity(data.getLimit(), data.getBound());
            }
        }
        return null;

    }

    public PriviledgeMeetingCapacity getPriviledgeMeetingCapacity() {
        if (getPrivileges() == null) {
            return null;
        }
        for (LevelPrivilege data : getPrivileges()) {
            if (data.getType().equalsIgnoreCase(PriviledgeMeetingCapacity.TYPE)) {
                // As with member capacity, the limit is truncated to int here.
                return new PriviledgeMeetingCapacity((int) data.getLimit(), data.getBound());
            }
        }
        return null;
    }

    public PriviledgeShareCapacity getPriviledgeShareCapacity() {
        if (getPrivileges() == null) {
            return null;
        }
        for (LevelPrivilege data : getPrivileges()) {
            if (data.getType().equalsIgnoreCase(PriviledgeShareCapacity.TYPE)) {
                // The share limit keeps its fractional part, matching the double field in
                // PriviledgeShareCapacity.
                return new PriviledgeShareCapacity(data.getLimit(), data.getBound());
            }
        }
        return null;
    }

    /**
     * The condition getters follow the same pattern over the condition list. They return null when
     * parsing fails or no condition of the type exists, and otherwise build from the first match
     * found ignoring case.
     */
    public UpgradeConditionPay getUpgradeConditionPay() {
        if (getUpgradeConditions() == null) {
            return null;
        }
        for (LevelUpgradeCondition data : getUpgradeConditions()) {
            if (data.getType().equalsIgnoreCase(UpgradeConditionPay.TYPE)) {
                // The amount and the expiry are copied unchanged as doubles.
                return new UpgradeConditionPay(data.getAmount(), data.getExpires());
            }
        }
        return null;
    }

    public UpgradeConditionAvatar getUpgradeConditionAvatar() {
        if (getUpgradeConditions() == null) {
            return null;
        }
        for (LevelUpgradeCondition data : getUpgradeConditions()) {
            if (data.getType().equalsIgnoreCase(UpgradeConditionAvatar.TYPE)) {
                // Only the presence of an AVATAR condition matters; its other fields are ignored.
                return new UpgradeConditionAvatar();
            }
        }
        return null;
    }

    public UpgradeConditionProfiled getUpgradeConditionProfiled() {
        if (getUpgradeConditions() == null) {
            return null;
        }
        for (LevelUpgradeCondition data : getUpgradeConditions()) {
            if (data.getType().equalsIgnoreCase(UpgradeConditionProfiled.TYPE)) {
                // Likewise, only the presence of a PROFILED condition counts.
                return new UpgradeConditionProfiled();
            }
        }
        return null;
    }

    public UpgradeConditionActived getUpgradeConditionActived() {
        if (getUpgradeConditions() == null) {
            return null;
        }
        for (LevelUpgradeCondition data : getUpgradeConditions()) {
            if (data.getType().equalsIgnoreCase(UpgradeConditionActived.TYPE)) {
                // The amount stays a double, so an active time of 2.5 stays 2.5.
                return new UpgradeConditionActived(data.getAmount());
            }
        }
        return null;
    }

    public UpgradeConditionAcceded getUpgradeConditionAcceded() {
        if (getUpgradeConditions() == null) {
            return null;
        }
        for (LevelUpgradeCondition data : getUpgradeConditions()) {
            if (data.getType().equalsIgnoreCase(UpgradeConditionAcceded.TYPE)) {
                // The int cast truncates the amount, so both 10.0 and 10.9 become 10.
                return new UpgradeConditionAcceded((int) data.getAmount());
            }
        }
        return null;
    }

    public UpgradeConditionTalker getUpgradeConditionTalker() {
        if (getUpgradeConditions() == null) {
            return null;
        }
        for (LevelUpgradeCondition data : getUpgradeConditions()) {
            if (data.getType().equalsIgnoreCase(UpgradeConditionTalker.TYPE)) {
                // The speaker count is truncated the same way by the int cast.
                return new UpgradeConditionTalker((int) data.getAmount());
            }
        }
        return null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
