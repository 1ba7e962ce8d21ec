package com.nd.smartcan.content.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.content.dao.DentryDao;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;
import java.util.UUID;

/**
 * 目录项
 */
public class Dentry {

    /**
     * Builder default for flag; it differs from 0, the value the no-arg constructor leaves.
     */
    private static final int DEFAULT_VALUE_FLAG = -999;

    /**
     * These keys are the JSON names shared by the fields, accessors and builder; changing one
     * renames the property for all of them.
     */
    private static final String KEY_DENTRY_ID = "dentry_id";
    private static final String KEY_SERVICE_ID = "service_id";
    private static final String KEY_PARENT_ID = "parent_id";
    private static final String KEY_PATH = "path";
    private static final String KEY_TYPE = "type";
    private static final String KEY_NAME = "name";
    private static final String KEY_OTHER_NAME = "other_name";
    private static final String KEY_INFO = "info";
    private static final String KEY_SCOPE = "scope";
    private static final String KEY_UID = "uid";
    private static final String KEY_HITS = "hits";
    private static final String KEY_CREATE_AT = "create_at";
    private static final String KEY_UPDATE_AT = "update_at";
    private static final String KEY_EXPIRE_AT = "expire_at";
    private static final String KEY_FLAG = "flag";
    private static final String KEY_INODE = "inode";
    private static final String KEY_INODE_ID = "inode_id";
    private static final String KEY_VALID = "valid";


    @JsonProperty(KEY_DENTRY_ID)
    private UUID mDentryId;

    @JsonProperty(KEY_SERVICE_ID)
    private UUID mServiceId;

    @JsonProperty(KEY_PARENT_ID)
    private UUID mParentId;

    @JsonProperty(KEY_PATH)
    private String mPath;

    @JsonProperty(KEY_TYPE)
    private int mType;

    @JsonProperty(KEY_NAME)
    private String mName;

    @JsonProperty(KEY_OTHER_NAME)
    private String mOtherName;

    @JsonProperty(KEY_INFO)
    private Map mInfo;

    @JsonProperty(KEY_SCOPE)
    private int mScope;

    /**
     * Boxed Long, so a missing uid stays null, unlike the int fields, which default to a number.
     */
    @JsonProperty(KEY_UID)
    private Long mUid;

    @JsonProperty(KEY_HITS)
    private int mHits;

    @JsonProperty(KEY_CREATE_AT)
    private Long mCreateAt;

    @JsonProperty(KEY_UPDATE_AT)
    private Long mUpdateAt;

    @JsonProperty(KEY_EXPIRE_AT)
    private Long mExpireAt;

    @JsonProperty(KEY_FLAG)
    private int mFlag;

    @JsonProperty(KEY_INODE)
    private INode mINode;

    /**
     * Kept as a string so any JSON text is accepted; getINodeId parses it on read.
     */
    @JsonProperty(KEY_INODE_ID)
    private String mINodeId;

    /**
     * Not copied by the builder constructor, so a built Dentry has valid 0 until setValid is
     * called.
     */
    @JsonProperty(KEY_VALID)
    private int valid;

    /**
     * Used by Jackson; leaves type, scope, hits and flag at 0 and every object field null, unlike
     * the builder's -1 and -999 defaults.
     */
    public Dentry() {

    }

    /**
     * Copies each builder field by reference, so the info map and INode stay shared with the
     * builder and any other Dentry it builds.
     */
    public Dentry(DentryBuilder builder) {
        this.mDentryId = builder.mDentryId;
        this.mServiceId = builder.mServiceId;
        this.mParentId = builder.mParentId;
        this.mPath = builder.mPath;
        this.mType = builder.mType;
        this.mName = builder.mName;
        this.mOtherName = builder.mOtherName;
        this.mInfo = builder.mInfo;
        this.mScope = builder.mScope;
        this.mUid = builder.mUid;
        this.mHits = builder.mHits;
        this.mCreateAt = builder.mCreateAt;
        this.mUpdateAt = builder.mUpdateAt;
        this.mExpireAt = builder.mExpireAt;
        this.mFlag = builder.mFlag;
        this.mINode = builder.mINode;
        this.mINodeId = builder.mINodeId;
    }

    @JsonProperty(KEY_DENTRY_ID)
    public final UUID getDentryId() {
        return mDentryId;
    }

    @JsonProperty(KEY_DENTRY_ID)
    public final void setDentryId(UUID dentryId) {
        mDentryId = dentryId;
    }

    @JsonProperty(KEY_SERVICE_ID)
    public final UUID getServiceId() {
        return mServiceId;
    }

    @JsonProperty(KEY_SERVICE_ID)
    public final void setServiceId(UUID serviceId) {
        mServiceId = serviceId;
    }

    @JsonProperty(KEY_PARENT_ID)
    public final UUID getParentId() {
        return mParentId;
    }

    @JsonProperty(KEY_PARENT_ID)
    public final void setParentId(UUID parentId) {
        mParentId = parentId;
    }

    @JsonProperty(KEY_PATH)
    public final String getPath() {
        return mPath;
    }

    @JsonProperty(KEY_PATH)
    public final void setPath(String path) {
        mPath = path;
    }

    @JsonProperty(KEY_TYPE)
    public final int getType() {
        return mType;
    }

    @JsonProperty(KEY_TYPE)
    public final void setType(int type) {
        mType = type;
    }

    @JsonProperty(KEY_NAME)
    public final String getName() {
        return mName;
    }

    @JsonProperty(KEY_NAME)
    public final void setName(String name) {
        mName = name;
    }

    @JsonProperty(KEY_OTHER_NAME)
    public final String getOtherName() {
        return mOtherName;
    }

    @JsonProperty(KEY_OTHER_NAME)
    public final void setOtherName(String otherName) {
        mOtherName = otherName;
    }

    @JsonProperty(KEY_INFO)
    public final Map getInfo() {
        return mInfo;
    }

    @JsonProperty(KEY_INFO)
    public final void setInfo(Map info) {
        mInfo = info;
    }

    @JsonProperty(KEY_SCOPE)
    public final int getScope() {
        return mScope;
    }

    @JsonProperty(KEY_SCOPE)
    public final void setScope(int scope) {
        mScope = scope;
    }

    @JsonProperty(KEY_UID)
    public final Long getUid() {
        return mUid;
    }

    @JsonProperty(KEY_UID)
    public final void setUid(Long uid) {
        mUid = uid;
    }

    @JsonProperty(KEY_HITS)
    public final int getHits() {
        return mHits;
    }

    @JsonProperty(KEY_HITS)
    public final void setHits(int hits) {
        mHits = hits;
    }

    @JsonProperty(KEY_CREATE_AT)
    public final Long getCreateAt() {
        return mCreateAt;
    }

    @JsonProperty(KEY_CREATE_AT)
    public final void setCreateAt(Long createAt) {
        mCreateAt = createAt;
    }

    @JsonProperty(KEY_UPDATE_AT)
    public final Long getUpdateAt() {
        return mUpdateAt;
    }

    @JsonProperty(KEY_UPDATE_AT)
    public final void setUpdateAt(Long updateAt) {
        mUpdateAt = updateAt;
    }

    @JsonProperty(KEY_EXPIRE_AT)
    public final Long getExpireAt() {
        return mExpireAt;
    }

    @JsonProperty(KEY_EXPIRE_AT)
    public final void setExpireAt(Long expireAt) {
        mExpireAt = expireAt;
    }

    @JsonProperty(KEY_FLAG)
    public final int getFlag() {
        return mFlag;
    }

    @JsonProperty(KEY_FLAG)
    public final void setFlag(int flag) {
        mFlag = flag;
    }

    @JsonProperty(KEY_INODE)
    public final INode getINode() {
        return mINode;
    }

    @JsonProperty(KEY_INODE)
    public final void setINode(INode INode) {
        mINode = INode;
    }

    /**
     * Returns null, after printing a stack trace, when the stored id is null or not in UUID form,
     * since UUID.fromString throws for both.
     */
    @JsonProperty(KEY_INODE_ID)
    public final UUID getINodeId() {
        try {
            return UUID.fromString(mINodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @JsonProperty(KEY_INODE_ID)
    public final void setINodeId(String INodeId) {
        mINodeId = INodeId;
    }

    /**
     * Throws NullPointerException on a null UUID; pass null to the String overload to clear the
     * id.
     */
    public final void setINodeId(UUID iNodeIdId) {
        mINodeId = iNodeIdId.toString();
    }

    @JsonProperty(KEY_VALID)
    public int getValid() {
        return valid;
    }

    @JsonProperty(KEY_VALID)
    public void setValid(int valid) {
        this.valid = valid;
    }

    /**
     * Leaves out the inode id and valid.
     */
    @Override
    public final String toString() {
        return "Dentry{" +
                "mDentryId='" + mDentryId + '\'' +
                ", mServiceId='" + mServiceId + '\'' +
                ", mParentId='" + mParentId + '\'' +
                ", mPath='" + mPath + '\'' +
                ", mType=" + mType +
                ", mName='" + mName + '\'' +
                ", mOtherName='" + mOtherName + '\'' +
                ", mInfo=" + mInfo +
                ", mScope=" + mScope +
                ", mUid=" + mUid +
                ", mHits=" + mHits +
                ", mCreateAt='" + mCreateAt + '\'' +
                ", mUpdateAt='" + mUpdateAt + '\'' +
                ", mExpireAt='" + mExpireAt + '\'' +
                ", mFlag=" + mFlag +
                ", mINode=" + mINode +
                '}';
    }

    /**
     * 上传本地文件，存为本目录项（path、name等取自本对象）
     *
     * @return 传输任务id
     */
    public final String upload(String localUri, ExtendUploadData data, Context context, UUID session,
                               IDataProcessListener listener) throws DaoException {
        return new DentryDao().upload(localUri, this, data, context, session, listener);
    }

    /**
     * 同上；replace 为 true 时覆盖服务端同路径的文件
     */
    public final String upload(String localUri, ExtendUploadData data, Context context, UUID session,
                               IDataProcessListener listener, boolean replace) throws DaoException {
        return new DentryDao().upload(localUri, this, data, context, session, listener, replace);
    }

    /**
     * 同上，限定分块大小（字节）、连接超时和读超时（毫秒）
     */
    public final String upload(String localUri, ExtendUploadData data, Context context, UUID session,
                               IDataProcessListener listener, int maxUploadLength, int maxConnectTime,
                               int readTime) throws DaoException {
        return new DentryDao().upload(localUri, this, data, context, session, listener, maxUploadLength,
                maxConnectTime, readTime);
    }

    /**
     * 查询本目录项分块上传已完成的分块
     *
     * @return 分块序号（字符串）到该分块服务端回包的映射
     */
    public final Map<String, Object> uploadStatus(int chunks, UUID session) throws DaoException {
        return new DentryDao().uploadStatus(this, chunks, session);
    }

    /**
     * 下载目录项到本地
     */
    public static void download(String localUri, Dentry dentry, int size, boolean attachment, UUID session,
                                IDataProcessListener listener) throws DaoException {
        new DentryDao().download(localUri, dentry, size, attachment, session, listener);
    }

    /**
     * 同上，name、ext作为下载请求的参数
     */
    public static void download(String localUri, Dentry dentry, int size, boolean attachment, UUID session,
                                IDataProcessListener listener, String name, String ext) throws DaoException {
        new DentryDao().download(localUri, dentry, size, attachment, session, listener, name, ext);
    }

    /**
     * 同上，指定服务名、文件大小及是否直连
     *
     * @return 传输任务id
     */
    public static String download(String localUri, Dentry dentry, int size, boolean attachment, UUID session,
                                  IDataProcessListener listener, String name, String ext, String serviceName,
                                  long fileSize, int direct) throws DaoException {
        return new DentryDao().download(localUri, dentry, size, attachment, session, listener, name, ext,
                serviceName, fileSize, direct);
    }

    /**
     * 搜索目录项
     */
    public static DentryList search(String path, String parentId, String name, String filter, String orderby,
                                    int limit, UUID session, String serviceName) throws DaoException {
        return new DentryDao().search(path, parentId, name, filter, orderby, limit, session, serviceName);
    }

    /**
     * Builder
     */
    public static final class DentryBuilder {
        @JsonProperty(KEY_DENTRY_ID)
        private UUID mDentryId;

        @JsonProperty(KEY_SERVICE_ID)
        private UUID mServiceId;

        @JsonProperty(KEY_PARENT_ID)
        private UUID mParentId;

        @JsonProperty(KEY_PATH)
        private String mPath;

        /**
         * -1 is the default for type, scope and hits when their builder setters are not called.
         */
        @JsonProperty(KEY_TYPE)
        private int mType = -1;

        @JsonProperty(KEY_NAME)
        private String mName;

        @JsonProperty(KEY_OTHER_NAME)
        private String mOtherName;

        @JsonProperty(KEY_INFO)
        private Map mInfo;

        @JsonProperty(KEY_SCOPE)
        private int mScope = -1;

        @JsonProperty(KEY_UID)
        private Long mUid;

        @JsonProperty(KEY_HITS)
        private int mHits = -1;

        @JsonProperty(KEY_CREATE_AT)
        private Long mCreateAt;

        @JsonProperty(KEY_UPDATE_AT)
        private Long mUpdateAt;

        @JsonProperty(KEY_EXPIRE_AT)
        private Long mExpireAt;

        @JsonProperty(KEY_FLAG)
        private int mFlag = DEFAULT_VALUE_FLAG;

        @JsonProperty(KEY_INODE)
        private INode mINode;

        @JsonProperty(KEY_INODE_ID)
        private String mINodeId;

        public DentryBuilder() {

        }

        /**
         * Each call makes a new Dentry from the builder's current values, so one builder can
         * produce several.
         */
        public Dentry build() {
            return new Dentry(this);
        }

        @JsonProperty(KEY_DENTRY_ID)
        public DentryBuilder setDentryId(UUID dentryId) {
            mDentryId = dentryId;
            return this;
        }

        @JsonProperty(KEY_SERVICE_ID)
        public DentryBuilder setServiceId(UUID serviceId) {
            mServiceId = serviceId;
            return this;
        }

        @JsonProperty(KEY_PARENT_ID)
        public DentryBuilder setParentId(UUID parentId) {
            mParentId = parentId;
            return this;
        }

        @JsonProperty(KEY_PATH)
        public DentryBuilder setPath(String path) {
            mPath = path;
            return this;
        }

        @JsonProperty(KEY_TYPE)
        public DentryBuilder setType(int type) {
            mType = type;
            return this;
        }

        @JsonProperty(KEY_NAME)
        public DentryBuilder setName(String name) {
            mName = name;
            return this;
        }

        @JsonProperty(KEY_OTHER_NAME)
        public DentryBuilder setOtherName(String otherName) {
            mOtherName = otherName;
            return this;
        }

        @JsonProperty(KEY_INFO)
        public DentryBuilder setInfo(Map info) {
            mInfo = info;
            return this;
        }

        @JsonProperty(KEY_SCOPE)
        public DentryBuilder setScope(int scope) {
            mScope = scope;
            return this;
        }

        @JsonProperty(KEY_UID)
        public DentryBuilder setUid(Long uid) {
            mUid = uid;
            return this;
        }

        @JsonProperty(KEY_HITS)
        public DentryBuilder setHits(int hits) {
            mHits = hits;
            return this;
        }

        @JsonProperty(KEY_CREATE_AT)
        public DentryBuilder setCreateAt(Long createAt) {
            mCreateAt = createAt;
            return this;
        }

        @JsonProperty(KEY_UPDATE_AT)
        public DentryBuilder setUpdateAt(Long updateAt) {
            mUpdateAt = updateAt;
            return this;
        }

        @JsonProperty(KEY_EXPIRE_AT)
        public DentryBuilder setExpireAt(Long expireAt) {
            mExpireAt = expireAt;
            return this;
        }

        @JsonProperty(KEY_FLAG)
        public DentryBuilder setFlag(int flag) {
            mFlag = flag;
            return this;
        }

        @JsonProperty(KEY_INODE)
        public DentryBuilder setINode(INode INode) {
            mINode = INode;
            return this;
        }

        @JsonProperty(KEY_INODE_ID)
        public DentryBuilder setINodeId(String INodeId) {
            mINodeId = INodeId;
            return this;
        }

        /**
         * Throws NullPointerException on null, like the matching Dentry setter.
         */
        public DentryBuilder setINodeId(UUID iNodeId) {
            mINodeId = iNodeId.toString();
            return this;
        }
    }
}
