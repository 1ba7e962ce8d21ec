/*
 * Request body for a profile update, mapping its three fields to the JSON keys nick_name, sex and
 * head_id; unknown keys are ignored when reading.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.myDetailDao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 修改用户信息请求
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModifyRequest {

    @JsonProperty("nick_name")
    private String mName = null;

    @JsonProperty("sex")
    private String mGender = null;

    /**
     * Unlike the other two fields it has no explicit initializer, though all three start as null.
     */
    @JsonProperty("head_id")
    private String mAvatarDentryId;


    public void setName(String mName) {
        this.mName = mName;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    /**
     * Stores the avatar id under head_id.
     */
    public void setAvatar(String avatar) {
        this.mAvatarDentryId = avatar;
    }
}
