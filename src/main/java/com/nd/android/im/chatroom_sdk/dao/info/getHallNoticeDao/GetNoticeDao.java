/*
 * Builds the fixed URL for the hall notice, typed to ChatHallNotice; no per-call state is held.
 */
package com.nd.android.im.chatroom_sdk.dao.info.getHallNoticeDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatHallNotice;

/**
 * 获取大厅公告
 * 
 */
public class GetNoticeDao extends SimpleDao<ChatHallNotice> {

    

    @Override
    protected String getResourceUri() {

        return ServerUrl.getUrl() + "/api/notices";
    }


}
