/*
 * Reads one chat room with a GET to /api/chatrooms/{gid} on the chatroom host. The class extends
 * MarsBaseDaoByChatRoom rather than the broadcast base class. The gid comes from the constructor,
 * doNet ignores its argument, and the header list follows the same biz type rule as the broadcast
 * DAOs.
 */
package com.nd.sdp.livepush.core.mlivepush.dao;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.dao.MarsBaseDaoByChatRoom;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.mlivepush.entity.ChatRoomEntity;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetChatRoomsDao extends MarsBaseDaoByChatRoom<ChatRoomEntity, MarsNetEntity> {
    private String gid;

    /**
     * This leaves gid null, so the URL built below ends in /api/chatrooms/null.
     */
    public GetChatRoomsDao(){}

    public GetChatRoomsDao(String gid){
        this.gid = gid;
    }

    @Override
    protected String getResourceUri() {
        // This uses plain concatenation, not String.format: gid "g7" gives the chatroom host
        // followed by /api/chatrooms/g7.
        return SmartLivePushEnvironment.getChatroomUrlHost() + "/api/chatrooms/" + gid;
    }

    @Override
    protected ChatRoomEntity doNet(MarsNetEntity netEntity) throws DaoException {
        return get();
    }

    @Override
    public List<Header> constructHeadList() {
        String sdp_biz_type = SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE;
        if(TextUtils.isEmpty(sdp_biz_type)){
            return null;
        }
        List<Header> list = new ArrayList<Header>();
        list.add(new BasicHeader("sdp-biz-type", sdp_biz_type));
        return list;
    }

}
