/*
 * Builds the URL that asks the server for a file-upload authorization, typed to TokenInfo.
 */
package com.nd.android.im.chatroom_sdk.dao.cs;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class GetUploadTokenDao extends SimpleDao<TokenInfo> {

    @Override
    protected String getResourceUri() {

        return ServerUrl.getUrl() + "/api/files/actions/auth_upload";
    }
}
