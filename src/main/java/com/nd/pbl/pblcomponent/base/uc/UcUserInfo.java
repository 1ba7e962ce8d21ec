package com.nd.pbl.pblcomponent.base.uc;

/**
 * 用户中心的用户信息：UcCmd.getUserInfo 填 uid 和昵称（取不到昵称时为 uid 的文本）
 */
public class UcUserInfo {

    private long uid;

    private String nickName;

    /**
     * 个性签名，UcCmd 不填时为 null
     */
    private String signature;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }
}
