/*
 * Static entry points for friend-group server calls, each building a new DAO per call and letting
 * ProxyException reach the caller. Reads go through FriendGroupListDao and GetTagSynDao. Delete,
 * rename and create go through EditFriendGroupDao, which gets a tag id for delete and rename but
 * none for create.
 */
package com.nd.im.friend.sdk.friendGroup;

import com.nd.im.friend.sdk.friend.dao.GetTagSynDao;
import com.nd.im.friend.sdk.friendGroup.dao.EditFriendGroupDao;
import com.nd.im.friend.sdk.friendGroup.dao.FriendGroupListDao;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroupName;
import com.nd.im.friend.sdk.friendGroup.model.GetFriendGroupResult;
import com.nd.im.friend.sdk.friendGroup.model.TagSynResult;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.HashMap;
import java.util.Map;

public class FriendGroupDaoManager {

    public static GetFriendGroupResult getList() throws ProxyException {
        return new FriendGroupListDao().get(null);
    }

    public static void delete(long id) throws ProxyException {
        new EditFriendGroupDao(id).delete(null);
    }

    public static FriendGroup update(long id, String groupName) throws ProxyException {
        // The rename sends a map holding only the "title" key through patch, and the response body
        // is read as a FriendGroup.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("title", groupName);
        return new EditFriendGroupDao(id).patch(requestMap, null, FriendGroup.class);
    }

    public static FriendGroup create(String groupName) throws ProxyException {
        // Create wraps the name in FriendGroupName, whose only JSON field is "title", and posts it
        // with no tag id.
        FriendGroupName name = new FriendGroupName();
        name.setName(groupName);
        return new EditFriendGroupDao().post(name, null, FriendGroup.class);
    }

    public static TagSynResult getTagSyn(long seq, long limit) throws ProxyException {
        return new GetTagSynDao().get(seq, limit);
    }
}
