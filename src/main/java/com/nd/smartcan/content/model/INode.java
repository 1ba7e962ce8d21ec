package com.nd.smartcan.content.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;
import java.util.UUID;

/**
 * inode
 */
public class INode {
    @JsonProperty("inode_id")
    private String mINodeId;

    @JsonProperty("md5")
    private String mMd5;

    /**
     * Primitive, so a missing size reads 0; createAt is a Long and stays null.
     */
    @JsonProperty("size")
    private long mSize;

    @JsonProperty("mime")
    private String mMIME;

    @JsonProperty("ext")
    private String mExt;

    @JsonProperty("meta")
    private Map<String, Object> mMeta;

    @JsonProperty("links")
    private int mLinks;

    @JsonProperty("ip")
    private String mIP;

    @JsonProperty("create_at")
    private Long mCreateAt;

    public INode() {

    }

    /**
     * Stores meta by reference, so later changes to the caller's map show through.
     */
    public INode(String INodeId, String md5, long size, String mime, String ext, Map<String,
            Object> meta, int links, String ip, Long createAt) {
        mINodeId = INodeId;
        mMd5 = md5;
        mSize = size;
        mMIME = mime;
        mExt = ext;
        mMeta = meta;
        mLinks = links;
        mIP = ip;
        mCreateAt = createAt;
    }

    /**
     * Returns null, after printing a stack trace, when the stored id is null or not UUID text; no
     * exception reaches the caller.
     */
    @JsonProperty("inode_id")
    public final UUID getINodeId() {
        try {
            return UUID.fromString(mINodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @JsonProperty("inode_id")
    public final void setINodeId(String INodeId) {
        mINodeId = INodeId;
    }

    /**
     * Throws NullPointerException on a null UUID.
     */
    public final void setINodeId(UUID iNodeId) {
        mINodeId = iNodeId.toString();
    }

    @JsonProperty("md5")
    public final String getMd5() {
        return mMd5;
    }

    @JsonProperty("md5")
    public final void setMd5(String md5) {
        mMd5 = md5;
    }

    @JsonProperty("size")
    public final long getSize() {
        return mSize;
    }

    @JsonProperty("size")
    public final void setSize(long size) {
        mSize = size;
    }

    @JsonProperty("mime")
    public final String getMIME() {
        return mMIME;
    }

    @JsonProperty("mime")
    public final void setMIME(String mime) {
        mMIME = mime;
    }

    @JsonProperty("ext")
    public final String getExt() {
        return mExt;
    }

    @JsonProperty("ext")
    public final void setExt(String ext) {
        mExt = ext;
    }

    @JsonProperty("meta")
    public final Map<String, Object> getMeta() {
        return mMeta;
    }

    @JsonProperty("meta")
    public final void setMeta(Map<String, Object> meta) {
        mMeta = meta;
    }

    @JsonProperty("links")
    public final int getLinks() {
        return mLinks;
    }

    @JsonProperty("links")
    public final void setLinks(int links) {
        mLinks = links;
    }

    @JsonProperty("ip")
    public final String getIP() {
        return mIP;
    }

    @JsonProperty("ip")
    public final void setIP(String ip) {
        mIP = ip;
    }

    @JsonProperty("create_at")
    public final Long getCreateAt() {
        return mCreateAt;
    }

    @JsonProperty("create_at")
    public final void setCreateAt(Long createAt) {
        mCreateAt = createAt;
    }
}
