/*
 * Jackson model of a conversation record, read from JSON where unknown fields are ignored.
 * getMember picks the peer out of `members` by comparing the first entry with
 * IMSDKGlobalVariable.getCurrentUri(). getMember1 and getMember2 return list positions as they
 * stand. mRequestConversationId has no @JsonProperty and is meant to be filled in through its
 * setter.
 */
package com.nd.android.coresdk.p2PEntityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationInfo {
	@JsonProperty("gid")
	private long gid;

	@JsonProperty("conv_id")
	private String convid = "";

	@JsonProperty("conv_type")
	private int conv_type;
	
	@JsonProperty("members")
	private List<String> members;
	
	@JsonProperty("title")
	private String title;
	
	@JsonProperty("creator")
	private String creator;
	
	@JsonProperty("archived")
	private String archived;
	
	@JsonProperty("ext_info")
	private String ext_info;
	
	@JsonProperty("online_member_num")
	private int online_member_num;
	
	@JsonProperty("last_login_time")
	private long last_login_time;
	
	private String mRequestConversationId;

	public String getRequestConversationId() {
		return mRequestConversationId;
	}
	public void setRequestConversationId(String requestConversationId) {
		this.mRequestConversationId = requestConversationId;
	}
	public String getConvid() {
		return convid;
	}
	
	public long getGid() {
	    return gid;
    }
	
	/**
	 *  此方法只供会话消息解析，不适用调用
	 *  推荐使用 getMember1、getMember2
	 * @return 从members里解析 返回第一个不是自己uri 的值
	 */
	public String getMember() {
		// A null or empty member list yields null, as does a null first entry below.
		if(members == null || members.isEmpty()) {
			return null;
		}
		String member1 = members.get(0);
		if(member1 == null) {
			return null;
		}
		String member = null;
		// Only index 0 is compared with the current URI. For example, ["a","b"] with current "a"
		// gives "b", and ["c","a"] gives "c". ["a"] with current "a" gives "a", because the size
		// check fails and member1 is returned.
		if(members.size() > 1 && member1.equals(IMSDKGlobalVariable.getCurrentUri())) {
			member = members.get(1);
		} else {
			member = member1;
		}
		return member;
	}
	public int getConv_type() {
	    return conv_type;
    }
	
	@Override
	public String toString() {
		// Members are rendered through getMembers rather than the list's own toString.
		return "ConversationInfo{" + "gid=" + gid + ", convid='" + convid + '\'' + ", conv_type=" + conv_type + ", members=" + getMembers() + ", title='" + title + '\'' + ", creator='"
		        + creator + '\'' + ", archived='" + archived + '\'' + ", ext_info='" + ext_info + '\'' + ", online_member_num=" + online_member_num + ", last_login_time=" + last_login_time
		        + ", mRequestConversationId='" + mRequestConversationId + '\'' + '}';
	}
	/**
	 * Each element is followed by a comma, so ["a","b"] renders as "[a,b,]". A null list returns
	 * null, which the concatenation in toString prints as "null".
	 */
	private String getMembers() {
		if(members == null) {
			return null;
		}
		StringBuilder stringBuilder = new StringBuilder("[");
		for(String uri : members) {
			stringBuilder.append(uri).append(",");
		}
		stringBuilder.append("]");
		
		return stringBuilder.toString();
	}
	/**
	 * Positional access with no current-URI comparison; returns null when the list is null or
	 * empty.
	 */
	public String getMember1() {
		return members != null && !members.isEmpty() ? members.get(0) : null;
	}
	/**
	 * Returns null unless the list holds at least two entries.
	 */
	public String getMember2() {
		return members != null && members.size() >= 2 ? members.get(1) : null;
	}
	
}
