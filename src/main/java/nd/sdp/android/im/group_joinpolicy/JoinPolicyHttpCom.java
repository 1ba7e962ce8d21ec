/*
 * Sends the two join requests a user can make: an ordinary application to a group carrying a note,
 * and a join action on the recommendation service that can name an interest group. Each method
 * formats a URL, wraps it in a ClientResource and posts a body. It returns the server's
 * ResultUserReq or throws GroupException.
 */
package nd.sdp.android.im.group_joinpolicy;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.dao.ClientResource;
import nd.sdp.android.im.contact.group.http_post_param.ApplyGroupMemberCont;
import nd.sdp.android.im.contact.group.http_post_param.JoinInterestGroupCont;
import nd.sdp.android.im.contact.group.model.ResultUserReq;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;

/**
 * 【类摘要】：加群验证http消息体<br>
 */
public final class JoinPolicyHttpCom {
    public static ResultUserReq userJoinGroupReq(long gid, String note) throws GroupException { //申请加群
        String s = "/groups/_gid_/requests";
        // replaceAll puts the numeric gid into the path template. For gid 42 the path becomes
        // /groups/42/requests, appended to the group base URL.
        String url = GroupFactory.getBaseUrl() + s.replaceAll("_gid_", String.valueOf(gid));
        final ClientResource cc = new ClientResource(url);

        ApplyGroupMemberCont joinMyCont = new ApplyGroupMemberCont();
        joinMyCont.setNote(note);
        return cc.post(joinMyCont, ResultUserReq.class);
    }

    public static ResultUserReq userJoinInterestGroupReq(long gid, long igId) throws GroupException {
        String s = "/groups/_gid_/actions/join";
        // This method builds its URL on the recommendation service base URL, not on GroupFactory's
        // base URL.
        String url = GroupDaoConfig.getGroupRecommendUrl() + s.replaceAll("_gid_", String.valueOf(gid));
        final ClientResource cc = new ClientResource(url);

        // Only a positive igId goes into a JoinInterestGroupCont body. Zero or a negative id posts
        // with a null body instead.
        if (igId > 0){
            JoinInterestGroupCont jsonIg = new JoinInterestGroupCont(igId);
            return cc.post(jsonIg, ResultUserReq.class);
        }
        else {

            return cc.post(null, ResultUserReq.class);
        }

    }
}
