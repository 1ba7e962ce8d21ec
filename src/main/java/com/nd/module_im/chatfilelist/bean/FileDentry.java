package com.nd.module_im.chatfilelist.bean;

import android.util.Log;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.smartcan.content.model.Dentry;

/**
 * 文件的Dentry表
 *
 *
 */

@Table(name = "table_dentry", execAfterTableCreated = "CREATE INDEX IF NOT EXISTS index_dentry ON table_dentry" +
        "(dentry_id,contact_id)")
public class FileDentry {
    /**
     * 目录类型
     */
    public static final int DENTRY_TYPE_DIRECTORY = 0;
    /**
     * 文件类型
     */
    public static final int DENTRY_TYPE_FILE = 1;

    /**
     * 状态--私有
     */
    public static final int DENTRY_SCOPE_PRIVATE = 0;
    /**
     * --公共
     */
    public static final int DENTRY_SCOPE_PUBLIC = 1;
    /**
     * -需要密码
     */
    public static final int DENTRY_SCOPE_NEEDPASSWD = 2;


    /**
     * Codes stored in contact_type; keep the numbers fixed, since saved rows hold them as plain
     * ints.
     */
    public static final int CONTACT_TYPE_PERSON = 1;
    public static final int CONTACT_TYPE_GROUP = 2;
    public static final int CONTACT_TYPE_CNF = 3;
    public static final int CONTACT_TYPE_PSP = 4;

    /**
     * Primary key and never null; the index adds contact_id so lookups by dentry and contact
     * together can use it.
     */
    @Column(column = "dentry_id")
    @Id
    @NotNull
    private String mDentryId;    // dentry id, uuid
    @Column(column = "service_id")
    private String mServiceId;        // service id, uuid
    @Column(column = "parent_id")
    private String mParentId;        //parent id, uuid
    @Column(column = "path")
    private String mPath;        //path
    /**
     * Compared with DENTRY_TYPE_DIRECTORY (0) and DENTRY_TYPE_FILE (1); the default 0 makes an
     * unset row read as a directory.
     */
    @Column(column = "type")
    private int mType;    // type
    @Column(column = "name")
    private String mName;    // name
    @Column(column = "other_name")
    private String mOtherName;        // other name
    /**
     * Holds DENTRY_SCOPE_*: 0 private, 1 public, 2 needs password; the default 0 reads as private.
     */
    @Column(column = "scope")
    private int mScope;    // scope

    /**
     * Contact type and id are not filled by setFromDentry; callers set them after copying a
     * dentry.
     */
    @Column(column = "contact_type")
    private int mContactType;
    @Column(column = "contact_id")
    private long mContactId;

    /**
     * Boxed so a missing owner can be null; getUid turns that into 0.
     */
    @Column(column = "uid")
    private Long mUid;        // owner ID
    @Column(column = "hits")
    private int mHits;        // hits
    @Column(column = "create_at")
    private Long mCreateAt;    // create at(server)
    @Column(column = "update_at")
    private Long mUpdateAt;        // update at
    @Column(column = "expire_at")
    private Long mExpireAt;        // expire at
    @Column(column = "flag")
    private int mFlag;  // 扩展位.

    //-以下为Dentry内的INode信息

    @Column(column = "inode_id")
    private String mINodeId; // inode id, uuid
    @Column(column = "md5")
    private String mMd5;    //md5
    @Column(column = "size")
    private long mSize;    // size
    @Column(column = "mime")
    private String mMIME;        // mime
    @Column(column = "ext")
    private String mExt;        //扩展名
    @Column(column = "links")
    private int mLinks; //Reference number.
    @Column(column = "ip")
    private String mIP;        // ip address
    @Column(column = "node_create_at")
    private Long mfCreateAt; //creation time for file

    /**
     * 获取ID
     *
     * @return ID
     */
    public String getDentryId() {
        return mDentryId;
    }

    /**
     * 设置ID
     *
     * @param dentryId Id
     */
    public void setDentryId(String dentryId) {
        this.mDentryId = dentryId;
    }

    /**
     * @return the mServiceId
     */
    public String getServiceId() {
        return mServiceId;
    }

    /**
     * @param serviceId the mServiceId to set
     */
    public void setServiceId(String serviceId) {
        this.mServiceId = serviceId;
    }

    /**
     * @return the mParentId
     */
    public String getParentId() {
        return mParentId;
    }

    /**
     * @param parentId the mParentId to set
     */
    public void setParentId(String parentId) {
        this.mParentId = parentId;
    }

    /**
     * @return the mPath
     */
    public String getPath() {
        return mPath;
    }

    /**
     * @param path the mPath to set
     */
    public void setPath(String path) {
        this.mPath = path;
    }

    /**
     * @return the mType
     */
    public int getType() {
        return mType;
    }

    /**
     * @param type the mType to set
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * @return the mName
     */
    public String getName() {
        return mName;
    }

    /**
     * @param name the mName to set
     */
    public void setName(String name) {
        this.mName = name;
    }

    /**
     * @return the mOtherName
     */
    public String getOtherName() {
        return mOtherName;
    }

    /**
     * @param otherName the mOtherName to set
     */
    public void setOtherName(String otherName) {
        this.mOtherName = otherName;
    }

    /**
     * @return the mScope
     */
    public int getScope() {
        return mScope;
    }

    /**
     * @param scope the mScope to set
     */
    public void setScope(int scope) {
        this.mScope = scope;
    }

    /**
     * @return the mUid
     */
    public Long getUid() {
        // Side effect: a null owner is logged and written back as 0, so later reads and any later
        // save see 0 instead of null.
        if (mUid == null) {
            Log.e("FileDentry", "ower id is null dentryid " + mDentryId);
            mUid = 0L;
        }
        return mUid;
    }

    /**
     * @param uid the mUid to set
     */
    public void setUid(Long uid) {
        this.mUid = uid;
    }

    /**
     * @return the mHits
     */
    public int getHits() {
        return mHits;
    }

    /**
     * @param hits the mHits to set
     */
    public void setHits(int hits) {
        this.mHits = hits;
    }

    /**
     * @return the mCreateAt
     */
    public Long getCreateAt() {
        return mCreateAt;
    }

    /**
     * @param createAt the mCreateAt to set
     */
    public void setCreateAt(Long createAt) {
        this.mCreateAt = createAt;
    }

    /**
     * @return the mUpdateAt
     */
    public Long getUpdateAt() {
        return mUpdateAt;
    }

    /**
     * @param updateAt the mUpdateAt to set
     */
    public void setUpdateAt(Long updateAt) {
        this.mUpdateAt = updateAt;
    }


    /**
     * @return the mExpireAt
     */
    public Long getExpireAt() {
        return mExpireAt;
    }

    /**
     * @param expireAt the mExpireAt to set
     */
    public void setExpireAt(Long expireAt) {
        this.mExpireAt = expireAt;
    }

    /**
     * @return the mFlag
     */
    public int getFlag() {
        return mFlag;
    }

    /**
     * @param flag the mFlag to set
     */
    public void setFlag(int flag) {
        this.mFlag = flag;
    }

    /**
     * @return the mMd5
     */
    public String getMd5() {
        return mMd5;
    }

    /**
     * @param md5 the mMd5 to set
     */
    public void setMd5(String md5) {
        this.mMd5 = md5;
    }

    /**
     * @return the mSize
     */
    public long getSize() {
        return mSize;
    }

    /**
     * @param size the mSize to set
     */
    public void setSize(long size) {
        this.mSize = size;
    }

    /**
     * @return the mMIME
     */
    public String getMIME() {
        return mMIME;
    }

    /**
     * @param mime the mMIME to set
     */
    public void setMIME(String mime) {
        this.mMIME = mime;
    }

    /**
     * @return the mExt
     */
    public String getExt() {
        return mExt;
    }

    /**
     * @param ext the mExt to set
     */
    public void setExt(String ext) {
        this.mExt = ext;
    }

    /**
     * @return the mLinks
     */
    public int getLinks() {
        return mLinks;
    }

    /**
     * @param inks the mLinks to set
     */
    public void setLinks(int inks) {
        this.mLinks = inks;
    }

    /**
     * @return the mIP
     */
    public String getIP() {
        return mIP;
    }

    /**
     * @param ip the mIP to set
     */
    public void setIP(String ip) {
        this.mIP = ip;
    }

    /**
     * @return the mfCreateAt
     */
    public Long getfCreateAt() {
        return mfCreateAt;
    }

    /**
     * @param createAt the mfCreateAt to set
     */
    public void setfCreateAt(Long createAt) {
        this.mfCreateAt = createAt;
    }

    /**
     * @return the mINodeId
     */
    public String getINodeId() {
        return mINodeId;
    }

    /**
     * @param iNodeId the mINodeId to set
     */
    public void setINodeId(String iNodeId) {
        this.mINodeId = iNodeId;
    }

    /**
     * @return the mContactType
     */
    public int getContactType() {
        return mContactType;
    }

    /**
     * @param contactType the mContactType to set
     */
    public void setContactType(int contactType) {
        this.mContactType = contactType;
    }

    /**
     * @return the mContactId
     */
    public long getContactId() {
        return mContactId;
    }

    /**
     * @param contactId the mContactId to set
     */
    public void setContactId(long contactId) {
        this.mContactId = contactId;
    }


    /**
     * 手动设置Dentry的一些值，由于inode的信息比较重要所以手动赋值
     *
     * @param dentry dentry
     */
    public void setFromDentry(Dentry dentry) {
        // Ids go through toString, so a null dentry, service or parent id throws
        // NullPointerException; fields copied before the failing one stay overwritten.
        this.mDentryId = dentry.getDentryId().toString();
        this.mServiceId = dentry.getServiceId().toString();
        this.mParentId = dentry.getParentId().toString();
        this.mPath = dentry.getPath();
        this.mType = dentry.getType();
        this.mName = dentry.getName();
        this.mOtherName = dentry.getOtherName();
        this.mScope = dentry.getScope();
        this.mUid = dentry.getUid();
        this.mHits = dentry.getHits();
        this.mCreateAt = dentry.getCreateAt();
        this.mUpdateAt = dentry.getUpdateAt();
        this.mExpireAt = dentry.getExpireAt();
        this.mFlag = dentry.getFlag();
        // Without an inode, md5, size, MIME, ext, links, ip, file time and inode id keep their
        // previous values instead of being cleared, so a reused instance can mix data from two
        // dentries.
        if (dentry.getINode() != null) {
            this.mMd5 = dentry.getINode().getMd5();
            this.mSize = dentry.getINode().getSize();
            this.mMIME = dentry.getINode().getMIME();
            this.mExt = dentry.getINode().getExt();
            this.mLinks = dentry.getINode().getLinks();
            this.mIP = dentry.getINode().getIP();
            this.mfCreateAt = dentry.getINode().getCreateAt();
            // Read from the dentry, not the inode, so a dentry with an inode must also carry a
            // non-null inode id.
            this.mINodeId = dentry.getINodeId().toString();
        }
    }


    /**
     * 手动设置Dentry的一些值，由于inode的信息比较重要所以手动赋值
     *
     * @param dentry dentry
     */
    public void setFromDentry(com.nd.smartcan.content.base.bean.Dentry dentry) {
        // Same copy as the overload above, for the base bean Dentry; add any new field to both.
        this.mDentryId = dentry.getDentryId().toString();
        this.mServiceId = dentry.getServiceId().toString();
        this.mParentId = dentry.getParentId().toString();
        this.mPath = dentry.getPath();
        this.mType = dentry.getType();
        this.mName = dentry.getName();
        this.mOtherName = dentry.getOtherName();
        this.mScope = dentry.getScope();
        this.mUid = dentry.getUid();
        this.mHits = dentry.getHits();
        this.mCreateAt = dentry.getCreateAt();
        this.mUpdateAt = dentry.getUpdateAt();
        this.mExpireAt = dentry.getExpireAt();
        this.mFlag = dentry.getFlag();
        // As above, inode fields keep their old values when the dentry has no inode.
        if (dentry.getINode() != null) {
            this.mMd5 = dentry.getINode().getMd5();
            this.mSize = dentry.getINode().getSize();
            this.mMIME = dentry.getINode().getMIME();
            this.mExt = dentry.getINode().getExt();
            this.mLinks = dentry.getINode().getLinks();
            this.mIP = dentry.getINode().getIP();
            this.mfCreateAt = dentry.getINode().getCreateAt();
            this.mINodeId = dentry.getINodeId().toString();
        }
    }
}
