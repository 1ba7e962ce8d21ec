/*
 * Builds a `Group` for an interest group from `InterestGroupDetail`. It copies ids, the group
 * number and the name into the inherited fields, turning the number and conversation id into text,
 * and keeps rid, introduction and member count in its own fields.
 */
package nd.sdp.android.im.sdk.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import nd.sdp.android.im.contact.group.model.InterestGroupDetail;

/**
 * 兴趣群组的数据结构
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InterestGroup extends Group
{
	//兴趣群独有的字段
	long rid;
	String introduction;//群介绍
	int member_num;//群成员数量
	
	public String getIntroduction()
	{
		return introduction;
	}
	
	public int getMember_num()
	{
		return member_num;
	}
	
	public long getRid()
	{
		return rid;
	}
	
	public InterestGroup(InterestGroupDetail info)
	{
		rid = info.getRid();
		gid = info.getGroupId();
		gno = String.valueOf(info.getGroupNumber());
		convid = String.valueOf(info.getConvid());
		groupName = info.getGroupName();
		introduction = info.getIntroduction();
		member_num = info.getMemberCount();
	}
}
