/*
 * Loads the details of one chat room from the chat room service host by GET, using the group id
 * given to the constructor as the last path segment. It builds on MarsBaseDaoByChatRoom rather
 * than MarsBaseDao. The entity passed to doNet is not used. An sdp-biz-type header is sent when
 * the environment defines one.
 */
package com.nd.sdp.live.core.list.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.bean.ChatRoomEntity;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDaoByChatRoom;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 获取聊天室信息
 */
public class GetChatRoomsDao extends MarsBaseDaoByChatRoom<ChatRoomEntity, MarsNetEntity> {

    /**
     * Set once by the constructor and used only to build the path. A null id is formatted as
     * "null".
     */
    private String gid;

    public GetChatRoomsDao(String groupId) {
        gid = groupId;
    }

    @Override
    protected String getResourceUri() {
        // Example: group id "123" gives the path "/api/chatrooms/123" appended to the chat room
        // host.
        String format = SmartLiveEnvironment.getChatroomUrlHost() + "/api/chatrooms/%s";
        return String.format(format, gid);
    }

    @Override
    protected ChatRoomEntity doNet(MarsNetEntity netEntity) throws DaoException {

        // The request is a plain GET with no body, so the netEntity argument is ignored.
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        // No biz type gives null instead of a header list.
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        BasicHeader header = new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        headerList.add(header);
        return headerList;
    }
}
