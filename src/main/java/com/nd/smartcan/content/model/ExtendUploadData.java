package com.nd.smartcan.content.model;

import org.json.JSONObject;

import java.util.UUID;

/**
 * 上传时附带的扩展参数：覆盖的目录项、父目录、远端路径、别名、info/meta及有效天数
 */
public class ExtendUploadData {

    private UUID mDentryId;

    private String mFilePath;

    private UUID mParentId;

    private String mOtherName;

    private JSONObject mInfoJson;

    /**
     * -1 means not set, so it is left out of the request.
     */
    private int mExpireDays = -1;

    private JSONObject mMetaJson;

    public ExtendUploadData() {
    }

    public ExtendUploadData(UUID dentryId, String filePath, UUID parentId, JSONObject infoJson, String otherName,
                            int expireDays, JSONObject metaJson) {
        mDentryId = dentryId;
        mFilePath = filePath;
        mParentId = parentId;
        mInfoJson = infoJson;
        mOtherName = otherName;
        mExpireDays = expireDays;
        mMetaJson = metaJson;
    }

    public UUID getDentryId() {
        return mDentryId;
    }

    public void setDentryId(UUID dentryId) {
        mDentryId = dentryId;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public UUID getParentId() {
        return mParentId;
    }

    public void setParentId(UUID parentId) {
        mParentId = parentId;
    }

    public String getOtherName() {
        return mOtherName;
    }

    public void setOtherName(String otherName) {
        mOtherName = otherName;
    }

    public JSONObject getInfoJson() {
        return mInfoJson;
    }

    public void setInfoJson(JSONObject infoJson) {
        mInfoJson = infoJson;
    }

    public int getExpireDays() {
        return mExpireDays;
    }

    public void setExpireDays(int expireDays) {
        mExpireDays = expireDays;
    }

    public JSONObject getMetaJson() {
        return mMetaJson;
    }

    public void setMetaJson(JSONObject metaJson) {
        mMetaJson = metaJson;
    }
}
