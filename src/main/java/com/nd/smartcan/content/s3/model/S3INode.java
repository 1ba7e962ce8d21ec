/*
 * Jackson-mapped holder for the inode record returned after an upload. The JSON keys inode_id,
 * md5, size, mime, ext, meta, links, ip and create_at are bound by @JsonProperty on both the
 * fields and the matching final getters and setters. It is plain data with no checks.
 */
package com.nd.smartcan.content.s3.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * 上传后返回的对象
 */
public class S3INode {

    @JsonProperty("inode_id")
    private String mINodeId;                    // 云文件inode id
    /**
     * The md5 is kept as the server sent it.
     */
    @JsonProperty("md5")
    private String mMd5;                        // 云文件md5
    /**
     * A primitive long, so a missing "size" key leaves 0.
     */
    @JsonProperty("size")
    private long mSize;                         // 云文件文件大小
    @JsonProperty("mime")
    private String mMIME;                       // 云文件MIME
    @JsonProperty("ext")
    private String mExt;                        // 云文件扩展名
    /**
     * Free-form metadata. Its values keep whatever types the JSON parse gives them.
     */
    @JsonProperty("meta")
    private Map<String, Object> mMeta;
    /**
     * A primitive int, so a missing "links" key leaves 0.
     */
    @JsonProperty("links")
    private int mLinks;
    @JsonProperty("ip")
    private String mIP;                         // ip
    /**
     * A boxed Long, so unlike size a missing "create_at" stays null and can be told apart from 0.
     */
    @JsonProperty("create_at")
    private Long mCreateAt;                     // 创建时间

    public S3INode() {
    }


    /**
     * Assigns each argument to the field of the same name. The meta map is stored by reference.
     */
    public S3INode(String mINodeId,
                   String mMd5,
                   long mSize,
                   String mMIME,
                   String mExt,
                   Map<String,Object> mMeta,
                   int mLinks,
                   String mIP,
                   Long mCreateAt) {

        this.mINodeId = mINodeId;
        this.mMd5 = mMd5;
        this.mSize = mSize;
        this.mMIME = mMIME;
        this.mExt = mExt;
        this.mMeta = mMeta;
        this.mLinks = mLinks;
        this.mIP = mIP;
        this.mCreateAt = mCreateAt;
    }

    /**
     * The accessors are final, so a subclass cannot change how these keys map.
     */
    @JsonProperty("inode_id")
    public final String getINodeId() {
        return mINodeId;
    }

    @JsonProperty("inode_id")
    public final void setINodeId(String mINodeId) {
        this.mINodeId = mINodeId;
    }

    @JsonProperty("md5")
    public final String getMd5() {
        return mMd5;
    }

    @JsonProperty("md5")
    public final void setMd5(String mMd5) {
        this.mMd5 = mMd5;
    }

    @JsonProperty("size")
    public final long getSize() {
        return mSize;
    }

    @JsonProperty("size")
    public final void setSize(long mSize) {
        this.mSize = mSize;
    }

    @JsonProperty("mime")
    public final String getMIME() {
        return mMIME;
    }

    @JsonProperty("mime")
    public final void setMIME(String mMIME) {
        this.mMIME = mMIME;
    }

    @JsonProperty("ext")
    public final String getExt() {
        return mExt;
    }

    @JsonProperty("ext")
    public final void setExt(String mExtension) {
        this.mExt = mExtension;
    }

    @JsonProperty("meta")
    public final Map<String, Object> getMeta() {
        return mMeta;
    }

    @JsonProperty("meta")
    public final void setMeta(Map<String, Object> mMeta) {
        this.mMeta = mMeta;
    }

    @JsonProperty("links")
    public final int getLinks() {
        return mLinks;
    }

    @JsonProperty("links")
    public final void setLinks(int mLinks) {
        this.mLinks = mLinks;
    }

    @JsonProperty("ip")
    public final String getIP() {
        return mIP;
    }

    @JsonProperty("ip")
    public final void setIP(String mIP) {
        this.mIP = mIP;
    }

    @JsonProperty("create_at")
    public final Long getCreateAt() {
        return mCreateAt;
    }

    @JsonProperty("create_at")
    public final void setCreateAt(Long mCreateAt) {
        this.mCreateAt = mCreateAt;
    }
}
