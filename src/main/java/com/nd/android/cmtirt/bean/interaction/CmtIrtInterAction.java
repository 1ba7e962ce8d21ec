/*
 * Represents one interaction record read from JSON and cached in the cmtirt_interaction table,
 * with the string id as the primary key. Jackson fills the fields from the keys named in
 * @JsonProperty. The nested comment and geography objects are not split into columns; each is
 * written whole into a single column through Java serialization. The irt_type string tells which
 * kind of interaction the record is, and the IRT_TYPE constants give the values the code names for
 * it.
 */
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.cmtirt.bean.base.CmtIrtBizType;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.geo.CmtIrtGeography;

import java.util.Date;

@DatabaseTable(tableName = "cmtirt_interaction")
public class CmtIrtInterAction extends CmtIrtBizType {

    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * 互动主键
     */
    @JsonProperty("id")
    @DatabaseField(id = true)
    private String mId;

    /**
     * 主动操作人
     */
    @JsonProperty("uid")
    @DatabaseField
    private long mUid;

    /**
     * 被操作人
     */
    @JsonProperty("at_uid")
    @DatabaseField
    private long mAtUid;

    /**
     * 互动ID（评论ID或赞对象ID）
     */
    @JsonProperty("irt_id")
    @DatabaseField
    private long mIrtId;

    /**
     * 互动类型：REPLY回复；PRAISE赞
     */
    @JsonProperty("irt_type")
    @DatabaseField
    private String mIrtType;

    /**
     * 操作时间
     */
    @JsonProperty("op_time")
    @DatabaseField
    private Date mOpTime;

    /**
     * 评论
     */
    @JsonProperty("comment")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CmtIrtComment mComment;

    /**
     * 客户端类型：DSK（桌面端）；MOB（移动端）
     */
    @JsonProperty("client_type")
    @DatabaseField
    private String mClientType;

    /**
     * 地理位置信息
     */
    @JsonProperty("geo")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CmtIrtGeography mGeo;

    /**
     * 附加信息{}
     */
    @JsonProperty("addition")
    @DatabaseField
    private String mAddition;

    /**
     * function_id
     */
    @JsonProperty("obj_ref_id")
    @DatabaseField
    private String objRefId;
    
    @JsonProperty("display_name")
    @DatabaseField
    private String mDisplayName;

    /**
     * 楼层
     */
    @JsonProperty("level")
    @DatabaseField
    private int level;
    /**
     * 楼层编号
     */
    @JsonProperty("irt_num")
    @DatabaseField
    private int irtNum;

    /**
     * These strings are the irt_type values defined here. Compare them with equals, because the
     * field arrives as a separate String from JSON or the database.
     */
    public static final String IRT_TYPE_OWL1 = "OWL1"; // 摸摸头

    public static final String IRT_TYPE_FAVOR = "FAVOR"; // 收藏
    public static final String IRT_TYPE_PRAISE = "PRAISE"; // 赞
    public static final String IRT_TYPE_TREAD = "TREAD"; // 踩
    public static final String IRT_TYPE_SHARE = "SHARE";
    public static final String IRT_TYPE_AT="AT";//at

    /**
     * @return the comment
     */
    @JsonProperty("comment")
    public CmtIrtComment getComment() {
        // ORMLite stores this object as serialized bytes, so CmtIrtComment must stay Serializable.
        // A change that breaks its serialized form stops rows stored earlier from being read back.
        return mComment;
    }

    /**
     * @param comment
     *            the comment to set
     */
    @JsonProperty("comment")
    public void setComment(CmtIrtComment comment) {
        mComment = comment;
    }

    /**
     * @return the clientType
     */
    @JsonProperty("client_type")
    public String getClientType() {
        // The accessor's @JsonProperty repeats the field's key, so Jackson joins field and
        // accessor under client_type instead of creating a second property.
        return mClientType;
    }

    /**
     * @param clientType
     *            the clientType to set
     */
    @JsonProperty("client_type")
    public void setClientType(String clientType) {
        mClientType = clientType;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public long getIrtId() {
        return mIrtId;
    }

    public void setIrtId(long irtId) {
        mIrtId = irtId;
    }

    /**
     * mUid and mAtUid are longs, while the counter beans keep uid as a String. A JSON number
     * beyond the long range fails to bind.
     */
    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public long getAtUid() {
        return mAtUid;
    }

    public void setAtUid(long atUid) {
        mAtUid = atUid;
    }

    public String getIrtType() {
        return mIrtType;
    }

    public void setIrtType(String irtType) {
        mIrtType = irtType;
    }

    public Date getOpTime() {
        return mOpTime;
    }

    public void setOpTime(Date opTime) {
        mOpTime = opTime;
    }

    public CmtIrtGeography getGeo() {
        return mGeo;
    }

    /**
     * Like the comment, the geography object is stored as serialized bytes in one column, so
     * CmtIrtGeography must be Serializable.
     */
    public void setGeo(CmtIrtGeography geo) {
        mGeo = geo;
    }

    public String getAddition() {
        return mAddition;
    }

    public void setAddition(String addition) {
        mAddition = addition;
    }

    public String getObjRefId() {
        return objRefId;
    }

    public void setObjRefId(String objRefId) {
        this.objRefId = objRefId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIrtNum() {
        return irtNum;
    }

    public void setIrtNum(int irtNum) {
        this.irtNum = irtNum;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }
}
