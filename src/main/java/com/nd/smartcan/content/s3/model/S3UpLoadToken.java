/*
 * Jackson-mapped upload credential. Its public fields take their JSON names from the KEY_
 * constants. It nests S3UpLoadParams under "upload_params" and S3INode under "inode", so one parse
 * fills all three objects. There are no accessors: callers read and write the fields directly.
 */
package com.nd.smartcan.content.s3.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * 上传凭证
 */
public class S3UpLoadToken {
    /**
     * Annotation values must be compile-time constants, and these constants hold every JSON key in
     * one place.
     */
    private static final String KEY_DENTRY_ID = "dentry_id";
    private static final String KEY_SERVICE_ID = "service_id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PATH = "path";
    private static final String KEY_NAME = "name";
    private static final String KEY_OTHER_NAME = "other_name";
    private static final String KEY_EXPIRE_AT = "expire_at";
    private static final String KEY_HITS = "hits";
    private static final String KEY_SCOPE = "scope";
    private static final String KEY_UID = "uid";
    private static final String KEY_INFO = "info";
    private static final String KEY_PARENT_ID = "parent_id";
    private static final String KEY_CREATE_AT = "create_at";
    private static final String KEY_FLAG = "flag";
    private static final String KEY_INODE_ID = "inode_id";
    private static final String KEY_UPDATE_AT = "update_at";
    private static final String KEY_UPLOAD_PARAMS = "upload_params";
    private static final String KEY_INODE = "inode";

    @JsonProperty(KEY_DENTRY_ID)
    public String mDentryId;   // 对象id
    @JsonProperty(KEY_SERVICE_ID)
    public String mServiceId;
    /**
     * The int fields (type, hits, scope, flag) read 0 when their key is missing. The Long fields
     * (expire_at, uid, create_at, update_at) stay null instead.
     */
    @JsonProperty(KEY_TYPE)
    public int mType;
    @JsonProperty(KEY_PATH)
    public String mPath;
    @JsonProperty(KEY_NAME)
    public String mName;
    @JsonProperty(KEY_OTHER_NAME)
    public String mOtherName;
    @JsonProperty(KEY_EXPIRE_AT)
    public Long mExpireAt;
    @JsonProperty(KEY_HITS)
    public int mHits;
    @JsonProperty(KEY_SCOPE)
    public int mScope;
    @JsonProperty(KEY_UID)
    public Long mUid;
    /**
     * A raw Map, so the types of its values are not checked and callers must cast.
     */
    @JsonProperty(KEY_INFO)
    public Map mInfo;
    @JsonProperty(KEY_PARENT_ID)
    public String mParentId;
    @JsonProperty(KEY_CREATE_AT)
    public Long mCreateAt;
    @JsonProperty(KEY_FLAG)
    public int mFlag;
    @JsonProperty(KEY_INODE_ID)
    public String mINodeId;
    @JsonProperty(KEY_UPDATE_AT)
    public Long mUpdateAt;
    /**
     * Parsed with S3UpLoadParams's own mapping, and null when "upload_params" is missing.
     */
    @JsonProperty(KEY_UPLOAD_PARAMS)
    public S3UpLoadParams mUpLoadParams;
    /**
     * Parsed as an S3INode, and null when "inode" is missing.
     */
    @JsonProperty(KEY_INODE)
    public S3INode mINode;


    public S3UpLoadToken() {
    }

}
