package com.nd.android.im.chatroom_sdk.dao.chatUser.userDao;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.AbstractGetUserListDao;

import java.util.List;

/**
 * 按用户id获取用户信息列表（不限于某个聊天室）
 *
 */
public class GetUserListDao extends AbstractGetUserListDao {

    private List<String> mIds;

    public GetUserListDao(List<String> ids) {
        mIds = ids;
    }

    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(ServerUrl.getUrl() + "/api/users?ids=");
        if (!ArrayUtils.isEmpty(mIds)) {
            for (String id : mIds) {
                sb.append(id).append(",");
            }
            // 去掉末尾多余的逗号
            return sb.substring(0, sb.length() - 1);
        }
        return sb.toString();
    }
}
