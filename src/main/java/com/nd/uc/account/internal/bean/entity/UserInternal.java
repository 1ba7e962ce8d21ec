/*
 * Holds one user record as read from and written to JSON by Jackson, with fields bound directly
 * because getter and setter detection is turned off. The getters expose those fields to callers
 * through UserAccessed, and a few of them derive values, such as a display name that falls back
 * through nickname, real name, org user code and uid. A second constructor builds a placeholder
 * user from a uid alone and flags it as mock data. For caching, the uid is the entity id and the
 * cache type is USER.
 */
package com.nd.uc.account.internal.bean.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.UserAccessed;
import com.nd.uc.account.internal.bean.enums.CacheType;
import com.nd.uc.account.internal.bean.serialize.BirthTimeDeserialize;
import com.nd.uc.account.internal.bean.serialize.BirthTimeSerialize;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeDeserialize;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeSerialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsDeserialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsSerialize;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户对象实现。
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInternal extends AbstractEntity<Long> implements UserAccessed {
    /**
     * 用户账号Id。
     */
    @JsonProperty(value = "account_id")
    private long mAccountId;
 
    /**
     * 头像数据，头像数据的格式如下：第1类型:默认头且无信息。<br>
     * Like : 1，by=xxx <br>
     * 第2类型:外链的服务，如直接放QQ或微信头像<br>
     * Like : 2,bigUrl,smallUrl, by=xxx也可不带by=xxx字段<br>
     * 第3类型:上传到我们自己的头像服务器上的头像 <br>
     * Like : 3,bigUrl,smallUrl, by=xxx也可不带by=xxx字段 <br>
     * 其中bigUrl需要判断是否含有“http://”字段，有的话就全部使用这个字段，没有的话就需要在它的前面加上头像服务的地址
     */
    @JsonProperty(value = "avatar_data")
    private String mAvatarData;

    /**
     * 用户头像来源。<br>
     * 0-未设置,1-系统头像,2-本地用户,3-腾讯微信,4-腾讯QQ,5-手机联系人,6-微信名片,7-新浪微博
     */
    @JsonProperty(value = "avatar_source")
    private int mAvatarSource;

    /**
     * 区号。
     */
    @JsonProperty(value = "country_code")
    private String mCountryCode;

    /**
     * 创建类型。
     */
    @JsonProperty(value = "create_type")
    private int mCreateType;

    /**
     * 电子邮箱。
     */
    @JsonProperty(value = "email")
    private String mEmail;

    /**
     * 电子邮箱状态。<br>
     * 0-等待验证，1-已验证，2-绑定失败，3-邮箱已被占用
     */
    @JsonProperty(value = "email_status")
    private int mEmailStatus;

    /**
     * 用户注入信息。
     */
    @JsonProperty(value = "ext_info")
    private Map<String, Object> mExtInfo = new HashMap<String, Object>();
    /**
     * 用户注入信息。
     */
    @JsonProperty(value = "realm_ext_info")
    private Map<String, Object> mRealmExtInfo = new HashMap<String, Object>();

    /**
     * Like the two maps above it, this starts as an empty map, so it stays non-null when the JSON
     * has no such key. It becomes null only if the JSON sets the key to null.
     */
    @JsonProperty(value = "ext_by_standard")
    private Map<String, Object> mExtByStandard = new HashMap<String, Object>();

    /**
     * 标记是否注销。0:用户已注销; 1:用户未注销
     */
    @JsonProperty(value = "is_canceled")
    private int isCanceled;

    /**
     * 标记是否启用。<br>
     * 1,0:停用
     */
    @JsonProperty(value = "is_enable")
    private int mIsEnable;

    /**
     * 是否实名。<br>
     * 1,0:否
     */
    @JsonProperty(value = "is_real_name_authen")
    private int mIsRealNameAuthen;

    /**
     * <p>
     * 性别。
     * <p>
     * 4-你懂得(人妖)，3-女，2-男，1-保密，0-无设定
     */
    @JsonProperty(value = "gender")
    private int mGender;
    /**
     * 生日。
     */
    @JsonProperty(value = "birthday")
    @JsonDeserialize(using = BirthTimeDeserialize.class)
    @JsonSerialize(using = BirthTimeSerialize.class)
    private Date mBirthday;
    /**
     * 身份证号。
     */
    @JsonProperty(value = "id_card")
    private String mIdCard;

    /**
     * 移动电话。
     */
    @JsonProperty(value = "mobile")
    private String mMobile;

    /**
     * 移动电话状态。<br>
     * 0-等待语音验证，1-已验证，2-绑定失败，3-手机号码已被占用，4-信控未开通
     */
    @JsonProperty(value = "mobile_status")
    private int mMobileStatus;

    /**
     * 昵称。<br>
     * 可自定义<br>
     * 长度为2到20个字符
     */
    @JsonProperty(value = "nick_name")
    private String mNickName;

    /**
     * 昵称 汉语拼音全拼。
     */
    @JsonProperty(value = "nick_name_pinyin")
    private String mNickNamePinyin;

    /**
     * 昵称 简拼
     */
    @JsonProperty(value = "nick_name_py")
    private String mNicknamePy;

    /**
     * 节点项列表。
     */
    @JsonProperty(value = "node_items")
    @JsonDeserialize(contentAs = NodeItemInternal.class)
    private List<NodeItemInternal> mNodeItems;

    /**
     * 节点名称。
     */
    @JsonProperty(value = "node_name")
    private String mNodeName;

    /**
     * 节点路径。
     */
    @JsonProperty(value = "node_path")
    private String mNodePath;

    /**
     * 组织机构信息。
     */
    @JsonProperty(value = "org_info")
    private OrgInternal mOrgInfo;

    /**
     * 组织机构代码。
     */
    @JsonProperty(value = "org_code")
    private String mOrgCode;

    /**
     * 组织机构 Id。
     */
    @JsonProperty(value = "org_id")
    private long mOrgId;

    /**
     * 组织机构名称。
     */
    @JsonProperty(value = "org_name")
    private String mOrgName;

    /**
     * Org User Code 用户在单位的信息
     */
    @JsonProperty(value = "org_user_code")
    private String mOrgUserCode;

    /**
     * 护照或其它证件。
     */
    @JsonProperty(value = "passport")
    private String mPassport;

    /**
     * 真实姓名全拼。
     */
    @JsonProperty(value = "real_name_pinyin")
    private String mRealNamePinyin;
    /**
     * 真实姓名简拼。
     */
    @JsonProperty(value = "real_name_py")
    private String mRealNamePy;

    /**
     * 用户真实名称。<br>
     * 必填<br>
     * 长度为1到20个字符
     * */
    @JsonProperty(value = "real_name")
    private String mRealName;

    /**
     * 标签 Id 列表。<br>
     * 可自定义<br>
     * 格式：逗号加号分隔的字符串。
     */
    @JsonProperty(value = "tag_ids")
    @JsonDeserialize(using = TagIdsDeserialize.class)
    @JsonSerialize(using = TagIdsSerialize.class)
    private String mTagIds;

    /**
     * 电话号码。
     */
    @JsonProperty(value = "telephone")
    private String mTelephone;

    /**
     * 用户 UC_ID。
     */
    @JsonProperty(value = "user_id")
    private long mUid;

    /**
     * 最后更新时间戳（毫秒）。
     */
	@JsonProperty(value = "update_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    @JsonSerialize(using = ServiceTimeSerialize.class)
    private long mUpdateTime;

    /**
     * 节点编号
     */
    @JsonProperty(value = "node_id")
    private long mNodeId;

    /**
	 * 标志这个对象是否是模拟数据
     * */
    @JsonIgnoreProperties()
    private boolean mIsMockData;

    /**
     * 默认构造函数。
     */
    public UserInternal() {
        // Jackson uses this no-argument constructor, then fills fields by their @JsonProperty
        // names. Any property missing from the JSON keeps its initializer, or 0, false or null.
        super();
    }

    /**
	 * 模拟构造函数
	 * 
     * @param uid
     *            用户 UC_ID
     */
    public UserInternal(long uid) {
        // Using the uid as both nickname and real name means getDisplayName returns it as text for
        // a mock user. For example, uid 12345 shows as "12345".
        this.mUid = uid;
        this.mNickName = String.valueOf(uid);
        this.mRealName = String.valueOf(uid);
        this.mIsMockData = true;
        
        // other properties to default
        mAvatarData = "";
        // Text fields become "" and collections become empty, so most getters on a mock user
        // return non-null values. Node name, node path, org info and tag ids stay null. Numeric
        // fields such as account id, org id, node id and update time, and birthday, keep their
        // defaults of 0 or null.
        mCountryCode = "";
        mEmail = "";
        mExtByStandard = new HashMap<String, Object>();
        mExtInfo = new HashMap<String, Object>();
        mIdCard = "";
        mMobile = "";
        mNickNamePinyin = "";
        mNicknamePy = "";
        mNodeItems = new ArrayList<NodeItemInternal>();
        mNodeName = null;
        mNodePath = null;
        mOrgCode = "";
        mOrgInfo = null;
        mOrgUserCode = "";
        mPassport = "";
        mRealNamePinyin = "";
        mRealNamePy = "";
        mRealmExtInfo = new HashMap<String, Object>();
        mTagIds = null;
        mTelephone = "";
    }

    /**
     * Returns the raw flag and not a boolean: per the field's doc, 0 means the user is canceled
     * and 1 means not canceled.
     */
    public int isCanceled() {
        return this.isCanceled;
    }

    public long getAccountId() {
        return this.mAccountId;
    }

    public String getAvatarData() {
        return this.mAvatarData;
    }

    public int getAvatarSource() {
        return this.mAvatarSource;
    }

    public String getCountryCode() {
        return this.mCountryCode;
    }

    public int getCreateType() {
        return this.mCreateType;
    }

    public String getEmail() {
        return this.mEmail;
    }

    public int getEmailStatus() {
        return this.mEmailStatus;
    }

    /**
     * Returns the map held by this object, not a copy, so changes a caller makes are seen by every
     * later reader.
     */
    @Override
    public Map<String, Object> getExtByStandard() {
        return mExtByStandard;
    }

    public Map<String, Object> getExtInfo() {
        return this.mExtInfo;
    }

    @Override
    public Map<String, Object> getRealmExtInfo() {
        return this.mRealmExtInfo;
    }

    public int getIsEnable() {
        return this.mIsEnable;
    }

    public int getIsRealNameAuthen() {
        return this.mIsRealNameAuthen;
    }

    public int getGender() {
        return this.mGender;
    }

    public Date getBirthday() {
        return this.mBirthday;
    }

    public String getIdCard() {
        return this.mIdCard;
    }

    public String getMobile() {
        return this.mMobile;
    }

    public int getMobileStatus() {
        return this.mMobileStatus;
    }

    public String getNickName() {
        return this.mNickName;
    }

    public String getNickNamePinyin() {
        return this.mNickNamePinyin;
    }

    @Override
    public String getNicknamePy() {
        return this.mNicknamePy;
    }

    public List<NodeItemInternal> getNodeItems() {
        return this.mNodeItems;
    }

    public long getNodeId() {
        return this.mNodeId;
    }

    public String getNodeName() {
        return this.mNodeName;
    }

    public String getNodePath() {
        return this.mNodePath;
    }

    public long getOrgId() {
        return this.mOrgId;
    }

    /**
     * The stored OrgInternal is returned as the Org interface. It is null for a mock user and
     * whenever the JSON has no org_info.
     */
    @Override
    public Org getOrgInfo() {
        return this.mOrgInfo;
    }

    public String getOrgCode() {
        return this.mOrgCode;
    }

    public String getOrgName() {
        return this.mOrgName;
    }

    /**
     * Of the plain getters, this is the only one that swaps null for "", so callers never get null
     * here.
     */
    public String getOrgUserCode() {
        return this.mOrgUserCode == null ? "" : this.mOrgUserCode;
    }

    public String getPassport() {
        return this.mPassport;
    }

    @Override
    public String getRealName() {
        return this.mRealName;
    }

    public String getRealNamePinyin() {
        return this.mRealNamePinyin;
    }

    @Override
    public String getRealNamePy() {
        return this.mRealNamePy;
    }

    public String getTagIds() {
        return this.mTagIds;
    }

    public String getTelephone() {
        return this.mTelephone;
    }

    @Override
    public long getUid() {
        return this.mUid;
    }

    public long getUpdateTime() {
        return this.mUpdateTime;
    }

    /**
     * 获得用户的显示名称。 <br>
     * 优先级: NickName &gt;RealName &gt;OrgUserCode &gt;Uid
     * 
     * @return 用户的显示名称。
     */
    @Override
    public String getDisplayName() {
        // TextUtils.isEmpty counts both null and "" as empty, but a blank name such as " " counts
        // as present and is returned. Trace: nickname null and real name "Li" gives "Li"; all
        // three empty with uid 7 gives "7".
        if (!TextUtils.isEmpty(this.getNickName())) {
            return this.getNickName();
        }
        if (!TextUtils.isEmpty(this.getRealName())) {
            return this.getRealName();
        }
        if (!TextUtils.isEmpty(this.getOrgUserCode())) {
            return this.getOrgUserCode();
        }
        return String.valueOf(this.getUid());
    }

    /**
     * 获得用户个成名签。
     * 
     * @return 用户个成名签。
     */
    @Override
    public String getSignature() {
        // The signature lives in realm_ext_info under a fixed key and is cast to String, so a
        // value of another type there throws ClassCastException. A missing key gives "".
        String signature = (String) this.mRealmExtInfo.get("uc.sdp.nd.signature");
        return signature == null ? "" : signature;
    }

    @Override
    public boolean isMockData() {
        return mIsMockData;
    }

    @Override
    public Long getId() {
        // Boxes the uid, so a user's cache key equals its user_id value.
        return this.getUid();
    }

    @Override
    public CacheType getCacheType() {
        // USER maps back to UserInternal.class through CacheType.getEntityClass.
        return CacheType.USER;
    }

    /**
     * Nickname and real name are the only fields with setters. Changing them changes what
     * getDisplayName returns.
     */
    @Override
    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    @Override
    public void setRealName(String realName) {
        this.mRealName = realName;
    }
}
