/*
 * Static facade over the friend REST DAOs. Each method builds a fresh DAO, makes one request and
 * returns the decoded model, letting ProxyException from the DAO propagate. It holds no state of
 * its own, so its methods need no particular call order. Local storage is left to callers such as
 * Friend.moveToFriendGroup.
 */
package com.nd.im.friend.sdk.friend;

import com.nd.im.friend.sdk.friend.dao.AddFriendDao;
import com.nd.im.friend.sdk.friend.dao.ApprovalFriendRequestDao;
import com.nd.im.friend.sdk.friend.dao.EditFriendDao;
import com.nd.im.friend.sdk.friend.dao.FriendListDao;
import com.nd.im.friend.sdk.friend.dao.FriendRequestDeleteDao;
import com.nd.im.friend.sdk.friend.dao.FriendRequestsDao;
import com.nd.im.friend.sdk.friend.dao.GetFriendAppPolicyDao;
import com.nd.im.friend.sdk.friend.dao.GetFriendDao;
import com.nd.im.friend.sdk.friend.dao.GetFriendRequestSynDao;
import com.nd.im.friend.sdk.friend.dao.GetFriendSynDao;
import com.nd.im.friend.sdk.friend.dao.GetFriendSynRevisionDao;
import com.nd.im.friend.sdk.friend.dao.GetReadInfoDao;
import com.nd.im.friend.sdk.friend.dao.MarkReadDao;
import com.nd.im.friend.sdk.friend.dao.RequestPolicyDao;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.FriendRequestResult;
import com.nd.im.friend.sdk.friend.model.FriendRequestSynResult;
import com.nd.im.friend.sdk.friend.model.FriendSynResult;
import com.nd.im.friend.sdk.friend.model.FriendSynRevison;
import com.nd.im.friend.sdk.friend.model.ReadInfo;
import com.nd.im.friend.sdk.friend.model.ReadRev;
import com.nd.im.friend.sdk.friend.model.RequestPolicy;
import com.nd.im.friend.sdk.friend.model.RequestPolicyType;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * Description： 好友dao操作类 <br>
 */
public class FriendDaoManager
{
    /**
     * Values for the approval argument of approvalAddFriendRequest.
     */
    public static final int APPROVAL_FRIEND = 0;

    public static final int REJECT_FRIEND = 1;



    /**
     * 发起加好友请求
     * 
     * @param input 加好友请求参数
     * @return 发起加好友请求对象
     * @throws ProxyException
     */
    public static FriendRequest addFriendRequest(FriendRequest input) throws ProxyException {
        // The reply to the post is decoded as FriendRequest and returned as is.
        return new AddFriendDao().post(input, null, FriendRequest.class);
    }

    /**
     * 删除发起加好友请求
     * 
     * @param objid 请求在服务器上的唯一id
     * @throws ProxyException
     */
    public static void removeFriendRequest(String objid) throws ProxyException {
        // The request id is set on the DAO before delete, so the delete targets that one request.
        FriendRequestsDao dao = new FriendRequestsDao();
        dao.setObjId(objid);
        dao.delete(null);
    }

    /**
     * 增量获取收到加好友请求对象
     * 
     * @param limit 获取个数
     * @param offset 偏移量
     * @return 加好友请求列表
     */
    public static FriendRequestResult getFriendRequest(int limit, int offset) throws ProxyException {
        // Arguments go through in limit, offset order, unchanged.
        return new FriendRequestsDao().get(limit, offset);
    }

    /**
     * 审批好友请求
     * 
     * @param objid 请求id
     * @param friend_tag 获取的tag_id
     * @param approval 审批状态 approval : 0-通过 1-拒绝
     */
    public static void approvalAddFriendRequest(String objid, long friend_tag, 
            int approval) throws ProxyException {
        // tag_id goes in the first map handed to patch and approval in the second; e.g. approving
        // into group 3 sends tag_id=3 alongside approval=0.
        HashMap<String, Object> params_content = new HashMap<String, Object>();
        params_content.put("tag_id", friend_tag);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("approval", approval);

        new ApprovalFriendRequestDao(objid).patch(params_content, params);
    }

    /**
     * 移动好友
     * 
     * @param userId 好友id
     * @param tagId 要移动到的分组id
     * @return 移动后好友信息
     */
    public static Friend moveFriendTag(String userId, long tagId) throws ProxyException {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tag_id", tagId);
        // Only tag_id is patched, and the reply is decoded as Friend. Friend.moveToFriendGroup
        // treats a null reply as failure.
        return new EditFriendDao(userId).patch(params, null, Friend.class);
    }

    /**
     * 修改好友备注
     * 
     * @param userId 好友id
     * @param note 好友备注
     * @return 修改后好友信息
     */
    public static Friend changeFriendNote(String userId, String note) throws ProxyException {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("description", note);
        // Uses the same per-user EditFriendDao as moveFriendTag, patching description, the JSON
        // key that Friend maps to remarkName.
        return new EditFriendDao(userId).patch(params, null, Friend.class);
    }

    /**
     * 删除好友
     * 
     * @param userId 好友id
     * @throws ProxyException
     */
    public static void deleteFriend(String userId) throws ProxyException {
        // Deletes on the same per-user EditFriendDao resource that the two patch calls above use.
        new EditFriendDao(userId).delete(null);
    }

    /**
     * 获取好友列表
     * 
     * @param limit
     * @param offset
     * @param rev
     * @return 好友数据列表
     */
    public static ResultGetFriends getFriends(int limit, int offset, long rev) throws ProxyException {
        // limit, offset and rev pass through unchanged to FriendListDao.
        return new FriendListDao().get(limit, offset, rev);
    }

    /**
     * 获取一个好友信息
     * 
     * @param userId 用户id
     * @return 好友
     */
    public static Friend getFriend(String userId) throws ProxyException {
        // Queries the list endpoint for one user and takes the first item; a null result, a null
        // list or an empty list all yield null rather than an exception.
        ResultGetFriends friends = new FriendListDao().get(userId);
        if ( friends != null ) {
            List<Friend> friendsList = friends.getList();
            if ( friendsList != null && friendsList.size() > 0 ) {
                return friends.getList().get(0);
            }
        }
        return null;
    }

    /**
     * 获取一个用户信息，包括只关注自己的用户
     *
     * @param userId 用户id
     * @return 好友
     */
    public static Friend getFriendIncludeBeFollowed(String userId) throws ProxyException {
        return new GetFriendDao().get(userId);
    }

    /**
     * 删除加好友请求
     * 
     * @param friendId
     * @return 是否删除成功
     */
    public static boolean deleteFriendRequest(String friendId) throws ProxyException {
        // Returns true whenever delete returns normally; a failure shows up only as
        // ProxyException, never as false.
        new FriendRequestDeleteDao(friendId).delete(null);
        return true;
    }

    /**
     * 获取好友状态和好友群组的版本号
     *
     * @param user
     * @return FriendSynRevison
     * @throws ProxyException
     */
    public static FriendSynRevison getFriendSynRevison(String user) throws ProxyException{
        return new GetFriendSynRevisionDao().get(user);
    }
    
    /**
     * Unlike GetConcernSynDao, nothing here clamps rev or limit; they reach GetFriendRequestSynDao
     * exactly as given.
     */
    public static FriendRequestSynResult getFriendRequestSyn(long rev , long limit) throws ProxyException{
        return new GetFriendRequestSynDao().get(rev, limit);
    }
    
    /**
     * 获好友同步接口
     *
     * @return  FriendSynResult
     * @throws ProxyException
     */
    public static FriendSynResult getFriendSyn(long rev , long limit) throws ProxyException{
        // rev and limit likewise pass to GetFriendSynDao unchanged.
        return new GetFriendSynDao().get(rev, limit);
    }
    /**
     * 获取应用加好友策略
     * 
     * @return 应用加好友策略对象
     * @throws ProxyException
     */
    public static FriendAppPolicy getFriendAppPolicy() throws ProxyException {
        return new GetFriendAppPolicyDao().get();
    }

    /**
     * Reads the policy for one friend id. postRequestPolicy below posts a RequestPolicyType
     * through the same DAO class.
     */
    public static RequestPolicy getRequestPolicy(String friendId) throws ProxyException{
        return new RequestPolicyDao().get(friendId);
    }
    
    /**
     * 请求策略
     * 
     * @param requestPolicyType
     * @throws ProxyException 
     */
    public static void postRequestPolicy(RequestPolicyType requestPolicyType) throws ProxyException {
        new RequestPolicyDao().post(requestPolicyType);
    }

    /**
     * markRead and getReadInfo are one-call wrappers over their DAOs, with no local caching here.
     */
    public static void markRead(ReadRev post)throws ProxyException {
        new MarkReadDao().post(post);
    }
    
    public static ReadInfo getReadInfo() throws ProxyException {
        return new GetReadInfoDao().get();
    }

}
