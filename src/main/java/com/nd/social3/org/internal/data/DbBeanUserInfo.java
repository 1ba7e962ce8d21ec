/*
 * Describes one row of the "user" table and the matching JSON object. Most fields carry both an
 * ORMLite column and a Jackson key. Some exist on only one side: tag ids are a JSON list but a
 * stored string, update time is a JSON date but a stored long, and node items and is_deleted
 * appear only in JSON. The nested MapStringPersister stores the ext_info map as one JSON text
 * column and rebuilds a map when reading. Ext info is read through a copy and changed through
 * setExtInfo or updateExtInfo. Node items are replaced in place under the object's lock.
 */
package com.nd.social3.org.internal.data;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.ent.EntMapUtil;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "user")
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DbBeanUserInfo {

    /**
     * Primary key of the user table. Saving a bean whose user_id already exists targets that same
     * row.
     */
    @DatabaseField(columnName = "user_id", id = true, index = true)
    @JsonProperty("user_id")
    private long mUid;
    @DatabaseField(columnName = "org_id")
    @JsonProperty("org_id")
    private long mOrgId;
    @DatabaseField(columnName = "org_code")
    @JsonProperty("org_code")
    private String mOrgCode;
    @DatabaseField(columnName = "org_name")
    @JsonProperty("org_name")
    private String mOrgName;
    @DatabaseField(columnName = "account_id")
    @JsonProperty("account_id")
    private long mAcountId;
    @DatabaseField(columnName = "avatar_source")
    @JsonProperty("avatar_source")
    private int mAvatarSource;
    @DatabaseField(columnName = "avatar_data")
    @JsonProperty("avatar_data")
    private String mAvatarData;
    @DatabaseField(columnName = "real_name")
    @JsonProperty("real_name")
    private String mRealName;
    //    拼音首字母
    @DatabaseField(columnName = "real_name_py")
    @JsonProperty("real_name_py")
    private String mRealNamePy;
    @DatabaseField(columnName = "real_name_pinyin")
    @JsonProperty("real_name_pinyin")
    private String mRealNamePinyin;
    @DatabaseField(columnName = "nick_name")
    @JsonProperty("nick_name")
    private String mNickName;
    //    拼音首字母
    @DatabaseField(columnName = "nick_name_py")
    @JsonProperty("nick_name_py")
    private String mNickNamePy;
    @DatabaseField(columnName = "nick_name_pinyin")
    @JsonProperty("nick_name_pinyin")
    private String mNickNamePinyin;

    /**
     * Filled only from JSON "tag_ids" and never stored. The column below holds tags as a plain
     * string, and nothing in this class converts between the two forms.
     */
    @JsonProperty("tag_ids")
    private List<Long> mTagIdList;
    /**
     * Stored tag ids with no JSON mapping. They are set only through setTagIds and are not read
     * back by any getter here.
     */
    @DatabaseField(columnName = "tag_ids")
    private String mTagIds;

    public void setTagIds(String tagIds) {
        this.mTagIds = tagIds;
    }

    public List<Long> getTagIdList() {
        return mTagIdList;
    }

    @DatabaseField(columnName = "org_user_code")
    @JsonProperty("org_user_code")
    private String mOrgUserCode;
    @DatabaseField(columnName = "country_code")
    @JsonProperty("country_code")
    private String mCountryCode;
    @DatabaseField(columnName = "mobile")
    @JsonProperty("mobile")
    private String mMobile;
    @DatabaseField(columnName = "mobile_status")
    @JsonProperty("mobile_status")
    private int mMobileStatus;
    @DatabaseField(columnName = "email")
    @JsonProperty("email")
    private String mEmail;
    @DatabaseField(columnName = "email_status")
    @JsonProperty("email_status")
    private int mEmailStatus;
    @DatabaseField(columnName = "telephone")
    @JsonProperty("telephone")
    private String mTelephone;
    @DatabaseField(columnName = "passport")
    @JsonProperty("passport")
    private String mPassport;
    @DatabaseField(columnName = "id_card")
    @JsonProperty("id_card")
    private String mIdCard;
    @DatabaseField(columnName = "birthday")
    @JsonProperty("birthday")
    private String mBirthday;
    @DatabaseField(columnName = "gender")
    @JsonProperty("gender")
    private int mGender;
    /**
     * A map cannot go in a column directly, so MapStringPersister turns it into JSON text when
     * writing and back into a map when reading. It starts as an empty map so updateExtInfo can add
     * to it right away.
     */
    @DatabaseField(columnName = "ext_info", persisterClass = MapStringPersister.class)
    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo = new HashMap<>();
    /**
     * Filled only from JSON, with each element read as DbBeanNodeUser. It has no column, so node
     * items loaded from the database start as an empty list.
     */
    @JsonProperty("node_items")
    @JsonDeserialize(contentAs = DbBeanNodeUser.class)
    private List<DbBeanNodeUser> mNodeItems = new ArrayList<>();
    @DatabaseField(columnName = "create_time")
    @JsonProperty("create_time")
    private long mCreateTime;
    /**
     * The stored update time. It is hidden from JSON because the JSON "update_time" key goes to
     * mUpdateTimeDate instead.
     */
    @JsonIgnore
    @DatabaseField(columnName = "update_time")
    private long mUpdateTime;
    /**
     * Filled only from JSON and never stored. Nothing in this class copies it into mUpdateTime, so
     * callers that save the bean must set that long themselves.
     */
    @JsonProperty("update_time")
    private Date mUpdateTimeDate;
    @DatabaseField(columnName = "is_enable")
    @JsonProperty("is_enable")
    private int mIsEnable;
    /**
     * Read from JSON but has no column, so after a database load it is always 0.
     */
    @JsonProperty("is_deleted")
    private int mIsDeleted;
    @DatabaseField(columnName = "identity_ext_info")
    @JsonProperty("identity_ext_info")
    private String mIdentityExtInfo;

    public Date getUpdateTimeDate() {
        return mUpdateTimeDate;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public void setAcountId(long acountId) {
        mAcountId = acountId;
    }

    public void setAvatarSource(int avatarSource) {
        mAvatarSource = avatarSource;
    }

    public void setAvatarData(String avatarData) {
        mAvatarData = avatarData;
    }

    public void setRealName(String realName) {
        mRealName = realName;
    }

    public void setRealNamePy(String realNamePy) {
        mRealNamePy = realNamePy;
    }

    public void setRealNamePinyin(String realNamePinyin) {
        mRealNamePinyin = realNamePinyin;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public void setNickNamePy(String nickNamePy) {
        mNickNamePy = nickNamePy;
    }

    public void setNickNamePinyin(String nickNamePinyin) {
        mNickNamePinyin = nickNamePinyin;
    }

    public void setOrgUserCode(String orgUserCode) {
        mOrgUserCode = orgUserCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public void setMobileStatus(int mobileStatus) {
        mMobileStatus = mobileStatus;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setEmailStatus(int emailStatus) {
        mEmailStatus = emailStatus;
    }

    public void setTelephone(String telephone) {
        mTelephone = telephone;
    }

    public void setPassport(String passport) {
        mPassport = passport;
    }

    public void setIdCard(String idCard) {
        mIdCard = idCard;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    /**
     * Keeps the caller's map itself, not a copy. Later calls to updateExtInfo then write into that
     * same map object.
     */
    public void setExtInfo(Map<String, Object> extInfo) {
        this.mExtInfo = extInfo;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }

    public void setIsEnable(int isEnable) {
        mIsEnable = isEnable;
    }

    public void setIsDeleted(int isDeleted) {
        mIsDeleted = isDeleted;
    }

    /**
     * Clears and refills the existing list instead of swapping it, so a list already returned by
     * getNodeItems shows the new items. A null argument throws from addAll after the list has been
     * cleared.
     */
    public void setNodeItems(List<DbBeanNodeUser> nodeUsers) {
        synchronized (this) {
            mNodeItems.clear();
            mNodeItems.addAll(nodeUsers);
        }
    }

    public long getUid() {
        return mUid;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public long getAcountId() {
        return mAcountId;
    }

    public int getAvatarSource() {
        return mAvatarSource;
    }

    public String getAvatarData() {
        return mAvatarData;
    }

    public String getRealName() {
        return mRealName;
    }

    public String getRealNamePy() {
        return mRealNamePy;
    }

    public String getRealNamePinyin() {
        return mRealNamePinyin;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getNickNamePy() {
        return mNickNamePy;
    }

    public String getNickNamePinyin() {
        return mNickNamePinyin;
    }

    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getMobile() {
        return mMobile;
    }

    public int getMobileStatus() {
        return mMobileStatus;
    }

    public String getEmail() {
        return mEmail;
    }

    public int getEmailStatus() {
        return mEmailStatus;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public String getPassport() {
        return mPassport;
    }

    public String getIdCard() {
        return mIdCard;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public int getGender() {
        return mGender;
    }

    /**
     * Returns the live list without taking the lock that setNodeItems holds.
     */
    public List<DbBeanNodeUser> getNodeItems() {
        return mNodeItems;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public int getIsEnable() {
        return mIsEnable;
    }

    public int getIsDeleted() {
        return mIsDeleted;
    }

    /**
     * Returns the result of EntMapUtil.getUnmodifiableCopyMap, not the field itself. To change ext
     * info, use updateExtInfo or setExtInfo.
     */
    public Map<String, Object> getExtInfo() {
        return EntMapUtil.getUnmodifiableCopyMap(mExtInfo);
    }

    /**
     * Merges entries into the current map, and keys already present are overwritten. A null or
     * empty argument is ignored. For example, {a:1} merged with {a:2, b:3} gives {a:2, b:3}.
     */
    public void updateExtInfo(Map<String, Object> value) {
        if (value != null && !value.isEmpty()) {
            mExtInfo.putAll(value);
        }
    }

    @Override
    public String toString() {
        // JSON output uses the field annotations, so the stored-only tag_ids and update_time
        // columns are left out.
        try {
            return Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.toString();
    }

    /**
     * ORMLite data type that stores a Map<String, Object> column as a JSON string of
     * SqlType.STRING. Reading takes two steps: resultToSqlArg pulls the raw text from the row,
     * then sqlArgToJava parses it.
     */
    public static final class MapStringPersister extends BaseDataType {

        /**
         * Shared instance returned by getSingleton. ORMLite calls that static method when it meets
         * this persisterClass, instead of building a new instance.
         */
        private static final MapStringPersister singleTon = new MapStringPersister();
        private static final String TAG = MapStringPersister.class.getSimpleName();

        /**
         * Registers the type for STRING columns and ties it to DbBeanUserInfo.
         */
        public MapStringPersister() {
            this(SqlType.STRING, new Class[]{DbBeanUserInfo.class});
        }

        public MapStringPersister(SqlType sqlType, Class<?>[] classes) {
            super(sqlType, classes);
        }

        @Override
        public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos)
                throws SQLException {
            // Hands back the column text unparsed. Parsing happens later in sqlArgToJava.
            return results.getString(columnPos);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos)
                throws SQLException {
            // Always returns a new, changeable HashMap, never null. A null, non-string, or empty
            // value gives an empty map without calling json2map, and so does a parse error, which
            // is only printed.
            Map<String, Object> map = new HashMap<>();
            try {
                if (sqlArg instanceof String && !TextUtils.isEmpty((String) sqlArg)) {
                    Map<String, Object> ext = Util.json2map((String) sqlArg);
                    if (ext != null && !ext.isEmpty()) {
                        map.putAll(ext);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return map;
        }

        @Override
        public Object javaToSqlArg(FieldType fieldType, Object javaObject) throws SQLException {
            // A Map is written as its JSON text. If converting it fails, the error is logged and
            // the code falls through to pass the original object to the base class unchanged.
            if (javaObject instanceof Map) {
                try {
                    return super.javaToSqlArg(fieldType, Util.map2jsonStr((Map<String, Object>) javaObject));
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            return super.javaToSqlArg(fieldType, javaObject);
        }

        @Override
        public Object resultStringToJava(FieldType fieldType, String value, int columnPos)
                throws SQLException {
            // Adds nothing: text values are handled by the base class as is.
            return super.resultStringToJava(fieldType, value, columnPos);
        }

        public static MapStringPersister getSingleton() {
            return singleTon;
        }

        @Override
        public Object parseDefaultString(FieldType fieldType, String defaultStr) throws SQLException {
            return null;
        }
    }
}
