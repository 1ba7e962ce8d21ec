package com.nd.hy.android.elearning.dynamic.module;

import java.io.Serializable;

/**
 * 社区成员变更 (加入/删除): set field by field from the dynamic's content map (see DynamicUtil).
 */
public class CommunityMemberContent extends IContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String communityId;

    private String communityName;

    private String userName;

    private long uid;

    private String time;

    /**
     * 1 加入 (DynamicAdapter.OPERATE_TYPE_JOIN); 0 while the content carries no operate_type.
     */
    private int operateType;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
