/*
 * Represents one organisation parsed from JSON, or a placeholder built from an id alone; the data
 * covers contact details, area codes and relations to institutions. It plugs into the entity cache
 * through AbstractEntity: getId returns the org id as the key, getCacheType marks the entry as an
 * org, and caching rules come from the superclass because needCache is not overridden. After
 * construction, only the tag ids and the update time can change, through their setters.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.internal.bean.enums.CacheType;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeDeserialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsDeserialize;
import com.nd.uc.account.internal.bean.serialize.TagIdsSerialize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgInternal extends AbstractEntity<Long> implements Org {
    @JsonProperty("org_id")
    private long mOrgId;
    @JsonProperty("org_name")
    private String mOrgName;
    @JsonProperty("org_name_py")
    private String mOrgNamePy;
    @JsonProperty("org_name_pinyin")
    private String mOrgNamePinyin;
    @JsonProperty("org_identity")
    private String mOrgIdentity;
    @JsonProperty("contact")
    private String mContact;
    @JsonProperty("mobile")
    private String mMobile;
    @JsonProperty("website")
    private String mWebsite;
    @JsonProperty("address")
    private String mAddress;
    @JsonProperty("longitude")
    private String mLongitude;
    @JsonProperty("latitude")
    private String mLatitude;
    @JsonProperty("person_join_type")
    private int mPersonJoinType;
    @JsonProperty("ext_info")
    private Map<String, Object> mExtInfo;
    /**
     * Each element of org_relation is parsed into an OrgRelationInternal; the list stays null when
     * the key is absent.
     */
    @JsonProperty("org_relation")
    private List<OrgRelationInternal> mOrgRelation;
    @JsonProperty("node_type")
    private String mNodeType;
    @JsonProperty("type_name")
    private String mTypeName;
    /**
     * Stored as one String but read and written through the custom TagIds serializer pair.
     */
    @JsonProperty("tag_ids")
    @JsonDeserialize(using = TagIdsDeserialize.class)
    @JsonSerialize(using = TagIdsSerialize.class)
    private String mTagIds;
    /**
     * Parsed into a long by ServiceTimeDeserialize and serialised back as the plain long, since no
     * serializer is set.
     */
    @JsonProperty("update_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    private long mUpdateTime;
    @JsonProperty("org_code")
    private String mOrgCode;
    @JsonProperty("area_code_level_one")
    private String mAreaCodeLevelOne;
    @JsonProperty("area_code_level_two")
    private String mAreaCodeLevelTwo;
    @JsonProperty("area_code_level_three")
    private String mAreaCodeLevelThree;

    @JsonProperty("nation_code")
    private String mNationCode;

    /**
     * Only the id constructor sets this to true; the no-argument constructor that Jackson uses
     * leaves it false.
     */
    @JsonIgnoreProperties
    private boolean mIsMockData;

    public OrgInternal() {

    }

    /**
     * Builds a placeholder when only the id is known. Id 7 gives the name "Org7" and sets the mock
     * flag. The code fields become empty strings, and contact, mobile, address, coordinates and
     * website become null. Ext info is an empty map rather than null, unlike the node placeholder.
     */
    public OrgInternal(long id) {
        mOrgId = id;
        mOrgName = "Org" + id;
        mIsMockData = true;
        mAddress = null;
        mAreaCodeLevelOne = "";
        mAreaCodeLevelTwo = "";
        mAreaCodeLevelThree = "";
        mContact = null;
        mExtInfo = new HashMap<String, Object>();
        mLatitude = null;
        mLongitude = null;
        mMobile = null;
        mNationCode = "";
        mNodeType = "";
        mOrgCode = "";
        mOrgIdentity = "";
        mOrgNamePinyin = "";
        mOrgNamePy = "";
        mOrgRelation = null;
        mTagIds = null;
        mTypeName = null;
        mWebsite = null;
    }

    /**
     * 数字编码
     */
    @Override
    public String getTagIds() {
        return mTagIds;
    }

    /**
     * Replaces the stored tag id string directly, without passing through the TagIds deserializer.
     */
    public void setTagIds(final String tagIds) {
        mTagIds = tagIds;
    }

    /**
     * 更新时间
     */
    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(final long updateTime) {
        mUpdateTime = updateTime;
    }

    /**
     * 组织部门ID
     */
    @Override
    public long getOrgId() {
        return mOrgId;
    }

    /**
     * 组织名称
     */
    @Override
    public String getOrgName() {
        return mOrgName;
    }

    /**
     * 组织名称简拼
     */
    @Override
    public String getOrgNamePy() {
        return mOrgNamePy;
    }

    /**
     * 组织名称处理后的拼音（全拼）
     */
    @Override
    public String getOrgNamePinyin() {
        return mOrgNamePinyin;
    }

    /**
     * 组织标识
     */
    public String getOrgIdentity() {
        return mOrgIdentity;
    }

    /**
     * 联系人
     */
    public String getContact() {
        return mContact;
    }

    /**
     * 联系人手机号
     */
    public String getMobile() {
        return mMobile;
    }

    /**
     * 组织网址
     */
    public String getWebsite() {
        return mWebsite;
    }

    /**
     * 地址
     */
    public String getAddress() {
        return mAddress;
    }

    /**
     * 经度
     */
    public String getLongitude() {
        return mLongitude;
    }

    /**
     * 纬度
     */
    public String getLatitude() {
        return mLatitude;
    }

    /**
     * 个人是否可以随意加入组织
     */
    @Override
    public int getPersonJoinType() {
        return mPersonJoinType;
    }

    /**
     * 扩展字段
     */
    @Override
    public Map<String, Object> getExtInfo() {
        // Returns the live map. For JSON-built orgs it is null when ext_info is absent; for
        // placeholders it is an empty map that callers can write into.
        return mExtInfo;
    }

    /**
     * 机构与平台对应关系
     */
    @Override
    public List<OrgRelationInternal> getOrgRelation() {
        // Returns the list itself rather than a copy, unlike NodePathInternal, and the list may be
        // null.
        return mOrgRelation;
    }

    /**
     * 节点类型
     */
    @Override
    public String getNodeType() {
        return mNodeType;
    }

    /**
     * 颜色标记
     */
    @Override
    public String getTypeName() {
        return mTypeName;
    }

    /**
     * 组织代码
     */
    @Override
    public String getOrgCode() {
        return mOrgCode;
    }

    /**
     * 一级地区编码
     */
    @Override
    public String getAreaCodeLevelOne() {
        return mAreaCodeLevelOne;
    }

    /**
     * 二级地区编码
     */
    @Override
    public String getAreaCodeLevelTwo() {
        return mAreaCodeLevelTwo;
    }

    /**
     * 三级地区编码
     */
    @Override
    public String getAreaCodeLevelThree() {
        return mAreaCodeLevelThree;
    }

    /**
     * 由服务器返回的国际区号和城市区号的前两位组成。 <br/>
     */
    @Override
    public String getNationCode() {
        return mNationCode;
    }

    /**
     * 返回城市区号
     */
    public String getAreaCode() {
        // Always returns an empty string; no field backs it, whatever the payload contained.
        return "";
    }

    /**
     * 是否为模拟数据
     */
    @Override
    public boolean isMockData() {
        return mIsMockData;
    }

    @Override
    public Long getId() {
        // The long org id is autoboxed to Long to serve as the cache key.
        return getOrgId();
    }

    @Override
    public CacheType getCacheType() {
        return CacheType.ORG;
    }

}
