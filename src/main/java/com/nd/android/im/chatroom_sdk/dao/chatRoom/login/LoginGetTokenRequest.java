package com.nd.android.im.chatroom_sdk.dao.chatRoom.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 *登入请求体
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginGetTokenRequest {
}
