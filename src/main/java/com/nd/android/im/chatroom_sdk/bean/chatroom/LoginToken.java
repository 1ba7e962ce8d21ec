package com.nd.android.im.chatroom_sdk.bean.chatroom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 聊天室服务的登录令牌，请求时放在imchatroomstoken头中
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginToken {

    @JsonProperty("token")
    private String mToken;

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }
}
