/*
 * Plain mutable holder for one broadcast's convid, objectId, rewardType, zhuboId, zhuboName and
 * live flag, filled and read through its setters and getters. Unlike the other entities here, it
 * has no JSON annotations and does not implement Parcelable, so it cannot be put in a Parcel as it
 * stands.
 */
package com.nd.sdp.live.core.play.entity;

/**
 * 直播主播信息
 */
public class LivePlayMsg {
    private  String convid;
    /**
     * False until setLive is called.
     */
    private boolean isLive;
    private String objectId;
    private String rewardType;
    private String zhuboId;
    private String zhuboName;

    public String getZhuboId() {
        return zhuboId;
    }

    public void setZhuboId(String zhuboId) {
        this.zhuboId = zhuboId;
    }

    public String getZhuboName() {
        return zhuboName;
    }

    public void setZhuboName(String zhuboName) {
        this.zhuboName = zhuboName;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getConvid() {
        return convid;
    }

    public void setConvid(String convid) {
        this.convid = convid;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }
}
