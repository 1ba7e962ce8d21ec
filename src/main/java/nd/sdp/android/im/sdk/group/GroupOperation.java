/*
 * Builds `Group` objects from either a raw server map or a `GroupDetail`. Both paths go through
 * one private builder, which sets the group's fields and fills its detail map in place. The
 * message policy field is always set to Normal there, while the given policy is stored only in the
 * detail map.
 */
package nd.sdp.android.im.sdk.group;

import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;

public final class GroupOperation {
	/**
	 * 获取新Group实例
	 * @param map 数据源
	 * @return 新Group
	 */
	public static Group getNewGroupInstance(Map<String, Object> map) {
		// Fields are cast directly, so the text fields must be Strings or null and `tag` must be a
		// non-null Integer, or a cast or unboxing exception is thrown.
		String convid = (String) map.get("convid");
		String creatorid = (String) map.get("creatorid");
		// `String.valueOf` turns a missing ctime into the text "null" rather than null.
		String ctime = String.valueOf(map.get("ctime"));
		long gid = StringUtils.getLong(map.get("gid"));
		String gname = (String) map.get("gname");
		String introduction = (String) map.get("introduction");
		int tag = (int) map.get("tag");
		String full_sequencer = (String) map.get("full_sequencer");
		String simple_sequencer = (String) map.get("simple_sequencer");
		int member_num = StringUtils.getInt(map.get("member_num"));
		int msg_policy = StringUtils.getInt(map.get("msg_policy"));
		Group group = getNewGroupInstance(convid, creatorid, ctime, gid, 
				gname, tag, member_num, introduction, full_sequencer, simple_sequencer, 
				msg_policy, String.valueOf(map.get("request_policy")), String.valueOf(map.get("invite_policy")));
		group.getGroupDetail().put("msg_policy", msg_policy);
		
		return group;
	}
	
	public static Group getNewGroupInstance(GroupDetail groupDetail) {
		// The owner uri is turned into text with `String.valueOf` to match the map path.
		return getNewGroupInstance(groupDetail.getConversationId(), String.valueOf(groupDetail.getOwnerUri()), 
				groupDetail.getCreateTime(), groupDetail.getGroupId(), groupDetail.getGroupName(), 
				groupDetail.getTag(), groupDetail.getMemberCount(), groupDetail.getIntroduction(), 
				groupDetail.getFullSequencer(), groupDetail.getSequencer(), groupDetail.getMsgPolicy(), 
				groupDetail.getRequestPolicy(), groupDetail.getInvitePolicy());
	}
	
	private static Group getNewGroupInstance(String convid, String creatorid, 
			String ctime, long gid, String gname, int tag, int member_num, 
			String introduction, String full_sequencer, String simple_sequencer,
			int msg_policy, String request_policy, String invite_policy) {
		Group group = new Group();

		group.gid = gid;
		group.convid = convid;
		group.groupName = gname;
		group.tag = tag;
		// The group's uri is the current user's uri, not the creator's.
		group.uri = GroupCore.getCurrentUri();
		group.fullSequencer = full_sequencer;
		group.sequencer = simple_sequencer;
		// The policy passed in reaches only the "msg_policy" entry below, not this field.
		group.mMsgPolicy=GroupMsgPolicy.Normal.getIntValue();
		
		// The map belongs to the group and is filled in place, so these entries are visible
		// through `getGroupDetail`.
		Map<String, Object> groupDetail=group.getGroupDetail();
		
		groupDetail.put("introduction", introduction);
		groupDetail.put("gid", gid);
		groupDetail.put("convid", convid);
		groupDetail.put("owner_uri", creatorid);
		groupDetail.put("create_time", ctime);
		groupDetail.put("gname", gname);
		groupDetail.put("tag", tag);
		groupDetail.put("member_num", member_num);
		groupDetail.put("msg_policy", msg_policy); 
		groupDetail.put("request_policy", StringUtils.getInt(request_policy)); 
		groupDetail.put("invite_policy", StringUtils.getInt(invite_policy));
		
		return group;
	}
	
}
