package com.nd.uc.ucsdkadapter.core;

import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import java.util.Map;

/**
 * 用户信息
 */
public interface User {

    long getUid();

    String getUserName();

    String getNickName();

    String getUcNickName();

    String getNickNameFull();

    String getNickNameShort();

    String getSourcePlat();

    String getEmail();

    String getMobile();

    int getIsbindMobile();

    int getIsbindEmail();

    Map<String, Object> getAdditionalProperties();

    Map<String, Object> getOrgExInfo();

    String getAvatar(String defaultUrl, int size);

    String getAvatarInEnvProduct(String defaultUrl, int size);

    String setAvatar(String shortUrl, byte[] picData) throws ResourceException, JSONException;
}
