/*
 * Builds a URL that asks for specific members of a room by user id, joining the ids into one
 * comma-separated query value; the inherited list DAO does the request.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.memberDao;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.AbstractGetUserListDao;

import java.util.List;

/**
 * 按用户id获取聊天室成员列表
 *
 */
public class GetMemberListByIdDao extends AbstractGetUserListDao {

    private String mRoomId;
    private List<String> mIds;

    public GetMemberListByIdDao(String roomId, List<String> ids) {
        mRoomId = roomId;
        mIds = ids;
    }

    @Override
    protected String getResourceUri() {
        // The path is /api/users/<roomId>, and the ids are appended as given, with no URL
        // encoding.
        StringBuilder sb = new StringBuilder(String.format(ServerUrl.getUrl() + "/api/users/%s?ids=", mRoomId));
        // Each id gets a trailing comma; for ["a","b"] the builder ends "ids=a,b," and the trimmed
        // result ends "ids=a,b".
        if (!ArrayUtils.isEmpty(mIds)) {
            for (String id:mIds) {
                sb.append(id).append(",");
            }
            // 去掉末尾多余的逗号
            return sb.substring(0, sb.length() - 1);
        } else {
            // With no ids the URL ends in a bare "ids=".
            return sb.toString();
        }
    }
}
